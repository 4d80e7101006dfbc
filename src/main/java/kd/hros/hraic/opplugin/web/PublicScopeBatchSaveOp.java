/*
 * Batch save of knowledge sharing scope: validates rule conditions, then writes the records inside
 * the operation's transaction.
 */
package kd.hros.hraic.opplugin.web;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.hros.hraic.opplugin.validator.KnowledgeConditionValidator;

/**
 * 知识库共享范围保存
 */
public class PublicScopeBatchSaveOp extends HRDataBaseOp {

    private static final Log LOGGER = LogFactory.getLog(PublicScopeBatchSaveOp.class);

    /**
     * The same condition check as the knowledge save, so scope rules are validated identically.
     */
    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        args.addValidator(new KnowledgeConditionValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        DynamicObject[] dataEntities = args.getDataEntities();
        // An empty batch is only logged; control still reaches the update below.
        if (HRArrayUtils.isEmpty(dataEntities)) {
            LOGGER.info("That is not Bill need to Submit!");
        }
        // Writes the records directly with SaveServiceHelper.update at the start of the operation
        // transaction.
        SaveServiceHelper.update(dataEntities);
    }
}
