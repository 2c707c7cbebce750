package hu.jaltazo.android.budflights;

/**
 * Style and theme IDs share type byte 0x0c and cover entries 0x0000 to 0x005f. The names use
 * underscores where the XML style names use dots, so Theme_Sherlock_Light here stands for
 * Theme.Sherlock.Light.
 */
public final class R$style {
    /**
     * Lines are not sorted by value: this first constant is entry 0x004a, while Widget at 0x0000
     * comes further down. Only the value matters at lookup, so moving a line does no harm, but
     * editing a number sends the name to a different style.
     */
    public static final int TextAppearance_Sherlock=0x7f0c004a;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large=0x7f0c0041;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small=0x7f0c0043;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu=0x7f0c0036;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle=0x7f0c0039;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse=0x7f0c003a;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title=0x7f0c0037;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse=0x7f0c0038;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle=0x7f0c003d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse=0x7f0c003e;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title=0x7f0c003b;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse=0x7f0c003c;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint=0x7f0c0049;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem=0x7f0c0045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu=0x7f0c003f;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large=0x7f0c0040;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small=0x7f0c0042;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem=0x7f0c0044;
    public static final int TextAppearance_Sherlock_Small=0x7f0c0047;
    public static final int TextAppearance_Sherlock_Light_Small=0x7f0c0048;
    public static final int TextAppearance_Sherlock_SearchResult=0x7f0c004b;
    public static final int TextAppearance_Sherlock_SearchResult_Title=0x7f0c004c;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle=0x7f0c004d;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title=0x7f0c004f;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle=0x7f0c0050;
    public static final int Sherlock___TextAppearance_Small=0x7f0c0046;
    public static final int Sherlock___Theme=0x7f0c0051;
    public static final int Sherlock___Theme_Light=0x7f0c0052;
    public static final int Sherlock___Theme_DarkActionBar=0x7f0c0053;
    public static final int Sherlock___Widget_ActionBar=0x7f0c0001;
    public static final int Sherlock___Widget_ActionMode=0x7f0c0016;
    public static final int Sherlock___Widget_ActivityChooserView=0x7f0c001e;
    public static final int Sherlock___Widget_Holo_ListView=0x7f0c0026;
    public static final int Sherlock___Widget_Holo_DropDownItem=0x7f0c0029;
    public static final int Sherlock___Widget_Holo_Spinner=0x7f0c0023;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView=0x7f0c0033;
    public static final int Widget=0x7f0c0000;
    public static final int Widget_Sherlock_ActionBar=0x7f0c0002;
    public static final int Widget_Sherlock_Light_ActionBar=0x7f0c0004;
    public static final int Widget_Sherlock_ActionBar_Solid=0x7f0c0003;
    public static final int Widget_Sherlock_Light_ActionBar_Solid=0x7f0c0005;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse=0x7f0c0006;
    public static final int Widget_Sherlock_ActionBar_TabView=0x7f0c0007;
    public static final int Widget_Sherlock_Light_ActionBar_TabView=0x7f0c0008;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse=0x7f0c0009;
    public static final int Widget_Sherlock_ActionBar_TabBar=0x7f0c000a;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar=0x7f0c000b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse=0x7f0c000c;
    public static final int Widget_Sherlock_ActionBar_TabText=0x7f0c000d;
    public static final int Widget_Sherlock_Light_ActionBar_TabText=0x7f0c000e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse=0x7f0c000f;
    public static final int Widget_Sherlock_ActionButton=0x7f0c0010;
    public static final int Widget_Sherlock_Light_ActionButton=0x7f0c0011;
    /**
     * The Light variant, 0x13, is declared before the base CloseMode style, 0x12. The same swap
     * occurs for several pairs below and has no effect, since nothing depends on declaration
     * order.
     */
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode=0x7f0c0013;
    public static final int Widget_Sherlock_ActionButton_CloseMode=0x7f0c0012;
    public static final int Widget_Sherlock_ActionButton_Overflow=0x7f0c0014;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow=0x7f0c0015;
    public static final int Widget_Sherlock_ActionMode=0x7f0c0017;
    public static final int Widget_Sherlock_Light_ActionMode=0x7f0c0018;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse=0x7f0c0019;
    public static final int Widget_Sherlock_Light_ActivityChooserView=0x7f0c0020;
    public static final int Widget_Sherlock_ActivityChooserView=0x7f0c001f;
    public static final int Widget_Sherlock_Button_Small=0x7f0c0021;
    public static final int Widget_Sherlock_Light_Button_Small=0x7f0c0022;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar=0x7f0c0024;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar=0x7f0c0025;
    public static final int Widget_Sherlock_Light_ListPopupWindow=0x7f0c001b;
    public static final int Widget_Sherlock_ListPopupWindow=0x7f0c001a;
    public static final int Widget_Sherlock_Light_PopupMenu=0x7f0c001d;
    public static final int Widget_Sherlock_PopupMenu=0x7f0c001c;
    public static final int Widget_Sherlock_ListView_DropDown=0x7f0c0027;
    public static final int Widget_Sherlock_Light_ListView_DropDown=0x7f0c0028;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner=0x7f0c002b;
    public static final int Widget_Sherlock_DropDownItem_Spinner=0x7f0c002a;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode=0x7f0c002d;
    public static final int Widget_Sherlock_PopupWindow_ActionMode=0x7f0c002c;
    public static final int Widget_Sherlock_Light_ProgressBar=0x7f0c002f;
    public static final int Widget_Sherlock_ProgressBar=0x7f0c002e;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal=0x7f0c0031;
    public static final int Widget_Sherlock_ProgressBar_Horizontal=0x7f0c0030;
    public static final int Widget_Sherlock_TextView_SpinnerItem=0x7f0c0032;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView=0x7f0c0035;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView=0x7f0c0034;
    /**
     * The Theme_Sherlock constants, 0x0054 to 0x0058, are values an activity can pass to setTheme.
     * The call must come before the content view is inflated, because a theme set afterwards does
     * not restyle views that already exist.
     */
    public static final int Theme_Sherlock=0x7f0c0054;
    public static final int Theme_Sherlock_Light=0x7f0c0055;
    public static final int Theme_Sherlock_Light_DarkActionBar=0x7f0c0056;
    public static final int Theme_Sherlock_Light_NoActionBar=0x7f0c0058;
    public static final int Theme_Sherlock_NoActionBar=0x7f0c0057;
    public static final int Theme_PageIndicatorDefaults=0x7f0c0059;
    public static final int Widget_TabPageIndicator=0x7f0c005a;
    public static final int TextAppearance_Sherlock_Light_SearchResult=0x7f0c004e;
    public static final int TextAppearance_TabPageIndicator=0x7f0c005b;
    /**
     * myPageIndicator keeps its lower-case first letter because resource names become field names
     * unchanged, apart from the dot replacement.
     */
    public static final int myPageIndicator=0x7f0c005d;
    public static final int Widget_IconPageIndicator=0x7f0c005c;
    /**
     * Theme_Styled, at 0x005f, is the highest entry in this type; Widget_Styled_ActionBar sits
     * just below it at 0x005e.
     */
    public static final int Theme_Styled=0x7f0c005f;
    public static final int Widget_Styled_ActionBar=0x7f0c005e;
    public R$style() {}
}
