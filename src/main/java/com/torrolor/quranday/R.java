package com.torrolor.quranday;

public final class R {
  private R() {}

  public static final class color {
    public static final int accent = 0x7f050019;

    public static final int accent_dark = 0x7f05001a;

    public static final int accent_light = 0x7f05001b;

    public static final int background = 0x7f050020;

    public static final int black = 0x7f050025;

    public static final int brown_dark = 0x7f05002c;

    public static final int brown_light = 0x7f05002d;

    public static final int brown_medium = 0x7f05002e;

    public static final int divider = 0x7f05005f;

    public static final int gold = 0x7f050064;

    public static final int gold_light = 0x7f050065;

    public static final int gold_soft = 0x7f050066;

    public static final int ivory = 0x7f050069;

    public static final int on_primary = 0x7f0502f7;

    public static final int on_secondary = 0x7f0502f8;

    public static final int primary = 0x7f0502f9;

    public static final int primary_dark = 0x7f0502fa;

    public static final int primary_light = 0x7f0502fd;

    public static final int surface = 0x7f05030a;

    public static final int text_primary = 0x7f050311;

    public static final int text_secondary = 0x7f050312;

    public static final int white = 0x7f050315;

    public static final int widget_dark_bg = 0x7f050316;

    public static final int widget_light_bg = 0x7f050317;

    public static final int widget_transparent_bg = 0x7f050318;

    private color() {}
  }

  public static final class drawable {
    public static final int button_bg = 0x7f070081;

    public static final int card_bg = 0x7f070082;

    public static final int ic_launcher_background = 0x7f07008c;

    public static final int ic_launcher_bg = 0x7f07008d;

    public static final int ic_launcher_foreground = 0x7f07008e;

    public static final int ic_launcher_foreground_inset = 0x7f07008f;

    public static final int icon_foreground = 0x7f070098;

    public static final int splash = 0x7f0700e0;

    public static final int widget_bg = 0x7f0700e4;

    private drawable() {}
  }

  public static final class id {
    public static final int widgetAyah = 0x7f0801ba;

    public static final int widgetLastAyah = 0x7f0801bb;

    public static final int widgetLastRef = 0x7f0801bc;

    public static final int widgetLastRoot = 0x7f0801bd;

    public static final int widgetLastTitle = 0x7f0801be;

    public static final int widgetRef = 0x7f0801bf;

    public static final int widgetRoot = 0x7f0801c0;

    public static final int widgetTitle = 0x7f0801c1;

    private id() {}
  }

  public static final class layout {
    public static final int widget_last_read = 0x7f0b0069;

    public static final int widget_quranday = 0x7f0b006a;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0f001c;

    public static final int last_read_widget_description = 0x7f0f0030;

    public static final int widget_description = 0x7f0f00a1;

    public static final int widget_label = 0x7f0f00a2;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f10000b;

    public static final int AppTheme_NoActionBar = 0x7f10000c;

    public static final int ButtonText = 0x7f100121;

    public static final int CardStyle = 0x7f100122;

    public static final int SubtitleText = 0x7f100197;

    public static final int TitleText = 0x7f1002e8;

    private style() {}
  }

  public static final class xml {
    public static final int last_read_widget_info = 0x7f120000;

    public static final int quranday_widget_info = 0x7f120001;

    private xml() {}
  }
}
