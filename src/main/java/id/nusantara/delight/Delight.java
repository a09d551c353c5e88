package id.nusantara.delight;

import id.nusantara.utils.Tools;

public class Delight {
    /** The home header layout. */
    public static int neoMorpHeaderView() {
        return Tools.intLayout("delta_header");
    }
}
