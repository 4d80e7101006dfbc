/*
 * Gives each knowledge the file handling status of its first linked platform corpus record.
 */
package kd.hros.hraic.business.service.impl;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hros.hraic.business.service.IKnowledgeSyncService;
import kd.hros.hraic.business.service.PlatformCorpusService;
import kd.hros.hraic.util.ObjectUtils;

/**
 * 知识库同步服务实现
 */
public class KnowledgeSyncServiceImpl implements IKnowledgeSyncService {

    /**
     * Stateless; one shared instance.
     */
    private static final KnowledgeSyncServiceImpl INSTANCE = new KnowledgeSyncServiceImpl();

    public static KnowledgeSyncServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void doSyncFileHandleStatus(DynamicObject[] knowledges) {
        // The map comes back keyed by bizid text, so lookups below use getString on id.
        List<Long> bizKnowledgeIds = Stream.of(knowledges).map(dy -> dy.getLong("id")).toList();
        // Only filehandlestatus is loaded from each corpus record.
        Map<String, List<DynamicObject>> corpusIdMap = PlatformCorpusService.getInstance().getPlatformCorpusIdMap(bizKnowledgeIds, "filehandlestatus");
        // A knowledge without linked corpus records keeps its status.
        DynamicObject[] changed = Stream.of(knowledges).filter(dy -> !ObjectUtils.isEmpty(corpusIdMap.get(dy.getString("id")))).toArray(DynamicObject[]::new);
        for (DynamicObject knowledge : changed) {
            // With several links, the first in link-row order wins; for example, corpus statuses
            // "2" then "1" give "2".
            knowledge.set("filehandlestatus", corpusIdMap.get(knowledge.getString("id")).get(0).get("filehandlestatus"));
        }
        // Saves only the records given a status. The isEmpty check above also drops a knowledge
        // whose links point to missing corpus records, since those get an empty list.
        SaveServiceHelper.update(changed);
    }
}
