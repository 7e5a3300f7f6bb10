/** Stand-in for the ads SDK's request builder state (obfuscated j1): d test device ids. */
package d.e.b.c.e.a;

import java.util.HashSet;
import java.util.Set;

public class j1 {
    public final Set<String> d = new HashSet<>();
}
