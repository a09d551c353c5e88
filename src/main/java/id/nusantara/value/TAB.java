/*
 * Lists five tab kinds in a fixed order: camera, chats, group, status and calls.
 */
package id.nusantara.value;

public enum TAB {
    CAMERA, CHATS, GROUP, STATUS, CALLS
}
