/*
 * Knowledge save plugin: checks the rule conditions before saving and, after the save transaction,
 * syncs file handling status for the saved records.
 */
package kd.hros.hraic.opplugin.web;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.hros.hraic.business.service.IKnowledgeSyncService;
import kd.hros.hraic.business.service.impl.KnowledgeSyncServiceImpl;
import kd.hros.hraic.opplugin.validator.KnowledgeConditionValidator;

/**
 * 知识库保存操作插件。<br>
 * <li>保存后同步知识库文件处理状态
 */
public class KnowledgeSaveOp extends HRDataBaseOp {

    private static final Log LOGGER = LogFactory.getLog(KnowledgeSaveOp.class);

    /**
     * Registers the condition validator so an invalid rule condition blocks the save.
     */
    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        args.addValidator(new KnowledgeConditionValidator());
    }

    /**
     * Runs after the save transaction, so the sync sees the saved data.
     */
    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
        IKnowledgeSyncService syncService = KnowledgeSyncServiceImpl.getInstance();
        DynamicObject[] dataEntities = args.getDataEntities();
        // The sync runs only when the operation carried records.
        if (HRArrayUtils.isNotEmpty(dataEntities)) {
            LOGGER.info("billneed to Sync.");
            syncService.doSyncFileHandleStatus(dataEntities);
        }
    }
}
