/*
 * Checks the rule condition text of a knowledge save and turns each validation message into an
 * error on the records.
 */
package kd.hros.hraic.opplugin.validator;

import kd.bos.entity.ExtendedDataEntity;
import kd.bos.ext.hr.ruleengine.infos.RuleValidateInfo;
import kd.bos.ext.hr.ruleengine.utils.RuleValidateUtil;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.hros.hraic.util.ObjectUtils;

public class KnowledgeConditionValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        final ExtendedDataEntity[] extendedDataEntities = getDataEntities();
        if (ObjectUtils.isEmpty(extendedDataEntities)) {
            return;
        }

        // Only the first entity's ruleconditions_tag is read; the batch is treated as sharing one
        // condition.
        String conditions = extendedDataEntities[0].getDataEntity().getString("ruleconditions_tag");
        // No condition text means nothing to check, so the save is not blocked.
        if (ObjectUtils.isEmpty(conditions)) {
            return;
        }
        RuleValidateInfo conditionInfo = RuleValidateUtil.validCondition(conditions, true);
        if (conditionInfo.isSuccess()) {
            return;
        }

        // A failed condition marks every entity in the batch with every message, even though only
        // the first entity's text was checked.
        for (ExtendedDataEntity entity : extendedDataEntities) {
            for (String msg : conditionInfo.getMsgList()) {
                addErrorMessage(entity, msg);
            }
        }

    }

}
