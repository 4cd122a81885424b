/*
 * A Contact subclass that adds only a fixed name.
 */
package dispatch;

import com.sinet.sinetsip.Contact;

public class SinetGroup extends Contact {
    public final String name;

    public SinetGroup(String name) {
        this.name = name;
    }
}
