/*
 * Operation plugin for disabling knowledge categories: it adds each category's longnumber to the
 * loaded fields and registers the disable validator, which matches categories by that value.
 */
package kd.hros.hraic.opplugin;

import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.hros.hraic.opplugin.validator.KnowledgeCategoryDisableValidator;

/**
 * 知识库分类禁用
 */
public class KnowledgeCategoryDisableOp extends HRDataBaseOp {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        super.onPreparePropertys(e);
        // The disable validator reads longnumber to find ancestors of a referenced category, so
        // the field must be added to the loaded fields here.
        e.getFieldKeys().add("longnumber");
    }

    @Override
    public void onAddValidators(final AddValidatorsEventArgs event) {
        super.onAddValidators(event);
        event.addValidator(new KnowledgeCategoryDisableValidator());
    }
}
