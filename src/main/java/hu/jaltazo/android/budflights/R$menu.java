package hu.jaltazo.android.budflights;

public final class R$menu {
    /**
     * Type byte 0x0e marks menu resources; this is entry zero.
     */
    public static final int context_menu=0x7f0e0000;
    public R$menu() {}
}
