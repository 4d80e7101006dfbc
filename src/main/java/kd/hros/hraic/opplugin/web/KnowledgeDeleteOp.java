/*
 * Before knowledge records are deleted, removes their linked platform corpus data: attachments,
 * the corpus records, and the sync-table rows. Corpus records are looked up by the knowledge ids
 * and handled group by group.
 */
package kd.hros.hraic.opplugin.web;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.hros.hraic.business.service.PlatformCorpusService;
import kd.hros.hraic.util.ObjectUtils;

/**
 * 知识库删除操作插件。<br>
 * <li>删除知识库时，删除其关联平台知识库数据
 */
public class KnowledgeDeleteOp extends HRDataBaseOp {

    private static final Log LOGGER = LogFactory.getLog(KnowledgeDeleteOp.class);

    @Override
    public void beginOperationTransaction(final BeginOperationTransactionArgs args) {
        DynamicObject[] dataEntities = args.getDataEntities();
        if (HRArrayUtils.isEmpty(dataEntities)) {
            LOGGER.info("That is not Bill need to Delete!");
            return;
        }

        // The business knowledge ids used to find the linked platform corpus records.
        List<Long> bizKnowledgeIds = Stream.of(dataEntities).map(dy -> dy.getLong("id")).collect(Collectors.toList());

        Map<String, List<DynamicObject>> corpusIdMap = PlatformCorpusService.getInstance().getPlatformCorpusIdMap(bizKnowledgeIds, "id");
        for (Map.Entry<String, List<DynamicObject>> entry : corpusIdMap.entrySet()) {
            List<DynamicObject> corpusDys = entry.getValue();
            if (ObjectUtils.isEmpty(corpusDys)) {
                continue;
            }
            // The entity type name is taken from the first record, so each group is assumed to
            // hold one entity type.
            String corpusEntityNumber = corpusDys.get(0).getDataEntityType().getName();
            Long[] corpusIds = corpusDys.stream().map(dy -> dy.getLong("id")).toArray(Long[]::new);
            // 删除附件（在独立事务中执行，失败时回滚该事务）
            try (TXHandle txHandle = TX.requiresNew()) {
                // Attachment removal runs in its own new transaction; a failure rolls back only
                // that transaction and is logged, so the delete below still runs.
                try {
                    AttachmentServiceHelper.remove(corpusEntityNumber, corpusIds);
                } catch (Exception exception) {
                    txHandle.markRollback();
                    LOGGER.error(exception);
                }
            }
            // Corpus delete and sync-table cleanup share one try. If the delete throws, the sync
            // rows stay, but the error is only logged and the knowledge delete is not stopped.
            try {
                // 删除平台知识库
                OperationResult operationResult = OperationServiceHelper.executeOperate("delete", corpusEntityNumber, corpusIds, OperateOption.create());
                // 平台同步表删除
                if (operationResult.isSuccess()) {
                    PlatformCorpusService.getInstance().executeDeletePlatFormCorpus(Arrays.stream(corpusIds).collect(Collectors.toList()), corpusEntityNumber);
                }
                LOGGER.info("operationResult:{}", operationResult);
            } catch (Exception exception) {
                LOGGER.error(exception);
            }

        }
    }

}
