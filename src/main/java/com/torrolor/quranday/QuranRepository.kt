package com.torrolor.quranday

import android.content.Context
import org.json.JSONArray
import java.time.LocalDate

/**
 * The Quran text, read once from the asset quran.json (the npm package quran-json) and kept in
 * memory in reading order.
 */
object QuranRepository {
    private var ayahs: List<Ayah>? = null

    private fun ayahs(context: Context): List<Ayah> = ayahs ?: load(context).also { ayahs = it }

    private fun load(context: Context): List<Ayah> {
        val surahs = JSONArray(context.assets.open("quran.json").bufferedReader().use { it.readText() })
        return (0 until surahs.length()).flatMap { i ->
            val surah = surahs.getJSONObject(i)
            val verses = surah.getJSONArray("verses")
            (0 until verses.length()).map { j ->
                val verse = verses.getJSONObject(j)
                Ayah(surah.getInt("id"), verse.getInt("id"), verse.getString("text"))
            }
        }
    }

    /**
     * A position that is not in the text, such as a stale saved value, gives the first ayah.
     */
    fun get(context: Context, surah: Int, ayah: Int): Ayah =
        ayahs(context).firstOrNull { it.surah == surah && it.ayah == ayah } ?: ayahs(context)[0]

    /**
     * The same ayah all local day, the next one in reading order the day after.
     */
    fun ayahOfDay(context: Context): Ayah =
        ayahs(context).let { it[(LocalDate.now().toEpochDay() % it.size).toInt()] }
}

private val SURAH_NAMES = listOf(
    "الفاتحة", "البقرة", "آل عمران", "النساء", "المائدة", "الأنعام", "الأعراف", "الأنفال",
    "التوبة", "يونس", "هود", "يوسف", "الرعد", "ابراهيم", "الحجر", "النحل", "الإسراء", "الكهف",
    "مريم", "طه", "الأنبياء", "الحج", "المؤمنون", "النور", "الفرقان", "الشعراء", "النمل", "القصص",
    "العنكبوت", "الروم", "لقمان", "السجدة", "الأحزاب", "سبإ", "فاطر", "يس", "الصافات", "ص",
    "الزمر", "غافر", "فصلت", "الشورى", "الزخرف", "الدخان", "الجاثية", "الأحقاف", "محمد", "الفتح",
    "الحجرات", "ق", "الذاريات", "الطور", "النجم", "القمر", "الرحمن", "الواقعة", "الحديد",
    "المجادلة", "الحشر", "الممتحنة", "الصف", "الجمعة", "المنافقون", "التغابن", "الطلاق", "التحريم",
    "الملك", "القلم", "الحاقة", "المعارج", "نوح", "الجن", "المزمل", "المدثر", "القيامة", "الانسان",
    "المرسلات", "النبإ", "النازعات", "عبس", "التكوير", "الإنفطار", "المطففين", "الإنشقاق",
    "البروج", "الطارق", "الأعلى", "الغاشية", "الفجر", "البلد", "الشمس", "الليل", "الضحى", "الشرح",
    "التين", "العلق", "القدر", "البينة", "الزلزلة", "العاديات", "القارعة", "التكاثر", "العصر",
    "الهمزة", "الفيل", "قريش", "الماعون", "الكوثر", "الكافرون", "النصر", "المسد", "الإخلاص",
    "الفلق", "الناس"
)

fun surahName(surah: Int): String = SURAH_NAMES[surah - 1]
