/*
 * Resolves the delta_header layout resource ID by name.
 */
package id.nusantara.delight;

import id.nusantara.utils.Tools;

public class Delight {
    public static int neoMorpHeaderView() {
        return Tools.intLayout("delta_header");
    }
}
