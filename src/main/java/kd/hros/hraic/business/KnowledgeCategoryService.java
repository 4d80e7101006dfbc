/*
 * Knowledge category depth, walked upwards through the saved categories.
 */
package kd.hros.hraic.business;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 知识库分类服务
 */
public class KnowledgeCategoryService {

    // True when the category is at most maxLevel deep; one without a parent is level 1.
    public boolean levelLimit(DynamicObject category, int maxLevel) {
        HRBaseServiceHelper categoryHelper = new HRBaseServiceHelper(category.getDataEntityType().getName());
        int level = 1;
        Object parentId = category.get("parent.id");
        while (parentId != null && level <= maxLevel) {
            level++;
            DynamicObjectCollection parents = categoryHelper.queryOriginalCollection("parent.id", new QFilter[]{new QFilter("id", "=", parentId)});
            parentId = parents.isEmpty() ? null : parents.get(0).get("parent.id");
        }
        return level <= maxLevel;
    }
}
