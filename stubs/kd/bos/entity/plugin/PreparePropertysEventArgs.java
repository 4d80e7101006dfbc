/* Host stand-in: fields to load; the store always loads whole records. */
package kd.bos.entity.plugin;

import java.util.*;

public class PreparePropertysEventArgs {

    public List<String> getFieldKeys() {
        return new ArrayList<>();
    }
}
