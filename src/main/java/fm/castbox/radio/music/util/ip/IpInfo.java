package fm.castbox.radio.music.util.ip;

/** ip-api.com/json answer; no caller reads its fields. */
public class IpInfo {
}
