/*
 * Links of knowledge to platform corpus records: the sync table hraic_platformcorpus.
 */
package kd.hros.hraic.business.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 平台知识库同步服务
 */
public class PlatformCorpusService {

    private static final PlatformCorpusService INSTANCE = new PlatformCorpusService();

    /**
     * Bound to the link table and used by both methods of the one shared instance.
     */
    private final HRBaseServiceHelper syncHelper = new HRBaseServiceHelper("hraic_platformcorpus");

    public static PlatformCorpusService getInstance() {
        return INSTANCE;
    }

    // The corpus records of each linked knowledge, keyed by bizid and loaded from their own entity.
    public Map<String, List<DynamicObject>> getPlatformCorpusIdMap(List<Long> bizKnowledgeIds, String selectFields) {
        // A knowledge with no link rows gets no key. One whose linked corpus record is missing
        // still gets a key with an empty list, because computeIfAbsent runs before addAll.
        Map<String, List<DynamicObject>> corpusIdMap = new HashMap<>();
        // Ids become strings because bizid holds knowledge ids as text.
        QFilter bizFilter = new QFilter("bizid", "in", bizKnowledgeIds.stream().map(String::valueOf).toList());
        for (DynamicObject syncDy : syncHelper.queryOriginalCollection("bizid, corpusentity, corpusid", new QFilter[]{bizFilter})) {
            // Each link row names its own corpus entity, so every row costs one query, and each
            // list keeps link-row order.
            QFilter idFilter = new QFilter("id", "=", syncDy.getLong("corpusid"));
            corpusIdMap.computeIfAbsent(syncDy.getString("bizid"), key -> new ArrayList<>())
                    .addAll(new HRBaseServiceHelper(syncDy.getString("corpusentity")).queryOriginalCollection(selectFields, new QFilter[]{idFilter}));
        }
        return corpusIdMap;
    }

    public void executeDeletePlatFormCorpus(List<Long> corpusIds, String corpusEntityNumber) {
        // Removes link rows only, matched on both entity and id; the corpus records themselves
        // stay.
        syncHelper.deleteByFilter(new QFilter[]{new QFilter("corpusentity", "=", corpusEntityNumber), new QFilter("corpusid", "in", corpusIds)});
    }
}
