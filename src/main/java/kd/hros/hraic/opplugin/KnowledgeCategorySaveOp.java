/*
 * Operation plugin for saving knowledge categories; it only registers the validator that enforces
 * the category depth limit.
 */
package kd.hros.hraic.opplugin;

import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.hros.hraic.opplugin.validator.KnowledgeCategoryValidator;

/**
 * 知识库分类保存
 */
public class KnowledgeCategorySaveOp extends HRDataBaseOp {

    @Override
    public void onAddValidators(final AddValidatorsEventArgs event) {
        super.onAddValidators(event);
        // Added after the parent's validators, so the depth check runs with them on every save.
        event.addValidator(new KnowledgeCategoryValidator());
    }
}
