// Stand-in for the Mobile Ads SDK's obfuscated holder of shared helpers (y2.m_2): B is the single
// instance and c its activity-starting utility.
package y2;

import c3.m0_2;

public class m_2 {

    public static final m_2 B = new m_2();

    public final m0_2 c = new m0_2();
}
