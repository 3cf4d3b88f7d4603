// Stand-in for android.net.sip.SipProfile, which the SDK 35 framework jar lacks; the app only holds a field of it.
package android.net.sip;

public class SipProfile {
}
