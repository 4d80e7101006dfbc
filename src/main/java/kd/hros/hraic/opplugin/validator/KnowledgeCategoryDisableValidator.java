/*
 * Rejects disabling a knowledge category that a sub-category record references, or that is an
 * ancestor of such a category in the same batch. It queries hraic_klsubcategory once for all
 * selected ids, then checks direct references before prefix matches on longnumber.
 */
package kd.hros.hraic.opplugin.validator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 知识库分类禁用校验
 */
public class KnowledgeCategoryDisableValidator extends AbstractValidator {

    @Override
    public void validate() {
        HRBaseServiceHelper klSubCategoryHelper = new HRBaseServiceHelper("hraic_klsubcategory");

        // Keyed by category id; if an id appears twice the first entity is kept, so later
        // duplicates get no error of their own.
        Map<Long, ExtendedDataEntity> allCategories = Arrays.stream(this.dataEntities).collect(Collectors.toMap(dt -> dt.getDataEntity().getLong("id"), dt -> dt, (dt1, dt2) -> dt1));

        // A single query for the whole batch; only sub-categories pointing at one of the selected
        // ids are returned.
        DynamicObjectCollection klSubCategories = klSubCategoryHelper.queryOriginalCollection("id, category.id", new QFilter[]{new QFilter("category.id", "in", allCategories.keySet())});

        // 被子分类引用的分类ids
        Set<Long> klSubSet = klSubCategories.stream().map(subklDy -> subklDy.getLong("category.id")).collect(Collectors.toSet());
        // 被子分类引用的分类长编码
        List<String> longNumberKlSubList = klSubCategories.stream().map(subklDy -> allCategories.get(subklDy.getLong("category.id")).getDataEntity().getString("longnumber")).collect(Collectors.toList());

        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject mainDy = dataEntity.getDataEntity();
            if (klSubSet.contains(mainDy.getLong("id"))) {
                this.addErrorMessage(dataEntity, ResManager.loadKDString("“知识库子分类”的字段“上级知识库”引用了此数据，不能被禁用。", "KnowledgeCategoryDisableValidator_1", "hros-hraic-opplugin"));
                // Removing the id keeps the prefix loop below from adding a second copy of the
                // message. The longnumber list was built earlier, so it still holds this
                // category's longnumber for ancestor matching.
                allCategories.remove(mainDy.getLong("id"));
            }

        }
        // Longnumbers come only from selected categories, so only ancestors disabled in the same
        // batch are caught. Example: disabling 01 and 0102 where only 0102 is referenced gives
        // 0102 an error above, and 01 here because "0102" starts with "01".
        for (Map.Entry<Long, ExtendedDataEntity> dyEntry : allCategories.entrySet()) {
            String longNumber = dyEntry.getValue().getDataEntity().getString("longnumber");
            for (String subLongNumber : longNumberKlSubList) {
                if (subLongNumber.startsWith(longNumber)) {
                    this.addErrorMessage(dyEntry.getValue(), ResManager.loadKDString("“知识库子分类”的字段“上级知识库”引用了此数据，不能被禁用。", "KnowledgeCategoryDisableValidator_1", "hros-hraic-opplugin"));
                    // One matching descendant is enough; the break keeps the message from being
                    // added more than once.
                    break;
                }
            }
        }
    }
}
