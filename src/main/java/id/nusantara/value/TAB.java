package id.nusantara.value;

/** The home pages in pager order when groups have their own page. */
public enum TAB {
    CAMERA, CHATS, GROUP, STATUS, CALLS
}
