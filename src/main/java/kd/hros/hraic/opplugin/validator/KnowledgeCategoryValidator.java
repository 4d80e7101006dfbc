/*
 * Save-time check that no knowledge category goes deeper than five levels, with the depth test
 * done by KnowledgeCategoryService.levelLimit.
 */
package kd.hros.hraic.opplugin.validator;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.hros.hraic.business.KnowledgeCategoryService;

/**
 * 知识库分类校验
 */
public class KnowledgeCategoryValidator extends AbstractValidator {

    /**
     * Passed to levelLimit and matched by the five-level wording of the error message; change both
     * together.
     */
    private static final int MAX_CATEGORY_LEVEL = 5;

    @Override
    public void validate() {
        KnowledgeCategoryService categoryService = new KnowledgeCategoryService();
        for (final ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject mainDy = dataEntity.getDataEntity();
            // A false result marks only this record with an error; other records in the batch are
            // still checked.
            if (!categoryService.levelLimit(mainDy, MAX_CATEGORY_LEVEL)) {
                this.addErrorMessage(dataEntity, ResManager.loadKDString("最多可添加五级知识库分类。", "KnowledgeCategoryValidator_1", "hros-hraic-opplugin"));
            }
        }
    }
}
