/* Host stand-in: the validators a plug-in adds. */
package kd.bos.entity.plugin;

import java.util.*;

import kd.bos.entity.validate.AbstractValidator;

public class AddValidatorsEventArgs {

    public final List<AbstractValidator> validators = new ArrayList<>();

    public void addValidator(AbstractValidator validator) {
        validators.add(validator);
    }
}
