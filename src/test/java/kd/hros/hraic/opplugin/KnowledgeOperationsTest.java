/* The five jobs, each started through OperationServiceHelper with the shipped bindings. */
package kd.hros.hraic.opplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

class KnowledgeOperationsTest {

    /**
     * Every condition has param, operator and value, all non-empty, so RuleValidateUtil reports
     * nothing for it.
     */
    private static final String GOOD = "[{\"param\":\"dept\",\"operator\":\"=\",\"value\":\"HR\"}]";

    @BeforeEach
    void clearStore() {
        // STORE is static and shared by every test, so it is emptied first. lastId is not reset,
        // so ids keep rising across tests and no assertion depends on their values.
        SaveServiceHelper.STORE.clear();
    }

    @Test
    void saveRefusesOnlyTheSixthCategoryLevel() {
        DynamicObject fifth = null;
        // Builds a stored chain of five: each category's parent is the previous one and the first
        // has none, so after the loop fifth is level 5.
        for (int level = 1; level <= 5; level++) {
            fifth = stored("hraic_klcategory", "parent", fifth);
        }
        DynamicObject sixth = record("hraic_klcategory", "parent", fifth);

        // The first record's parent is the fourth level, making it level 5; sixth's parent is
        // fifth, making it level 6, so exactly one message is expected.
        assertEquals(List.of("最多可添加五级知识库分类。"), run("save", "hraic_klcategory", record("hraic_klcategory", "parent", fifth.get("parent")), sixth));
        // Five chain records plus the accepted level-5 one; a refused record is left out of the
        // save.
        assertEquals(6, values("hraic_klcategory", "id").size());
        // sixth never reached SaveServiceHelper.update, so it never got an id.
        assertEquals(null, sixth.get("id"));
    }

    @Test
    void disableRefusesAReferencedCategoryAndItsAncestorInTheBatch() {
        DynamicObject root = stored("hraic_klcategory", "longnumber", "01", "enable", "1");
        DynamicObject child = stored("hraic_klcategory", "longnumber", "0101", "enable", "1");
        DynamicObject other = stored("hraic_klcategory", "longnumber", "02", "enable", "1");
        // Only child is referenced. root's long number "01" prefixes child's "0101"; other's "02"
        // does not.
        stored("hraic_klsubcategory", "category", child);

        // Two messages are expected, for child and root.
        assertEquals(2, run("disable", "hraic_klcategory", root, child, other).size());
        // Values come in store insertion order (root, child, other), so only other is disabled.
        assertEquals(List.of("1", "1", "0"), values("hraic_klcategory", "enable"));
    }

    @Test
    void saveChecksTheConditionThenSyncsTheFileHandleStatus() {
        DynamicObject linked = linkedKnowledge();
        DynamicObject unlinked = stored("hraic_knowledge", "filehandlestatus", "0");
        // Drops value from the only condition, so checking it reports the first condition's
        // missing value.
        linked.set("ruleconditions_tag", "[{\"param\":\"dept\",\"operator\":\"=\"}]");

        assertEquals(List.of("第1个条件缺少value。", "第1个条件缺少value。"), run("save", "hraic_knowledge", linked, unlinked));
        // Refused records are neither saved nor synced, so both statuses stay "0".
        assertEquals(List.of("0", "0"), values("hraic_knowledge", "filehandlestatus"));
        linked.set("ruleconditions_tag", GOOD);
        assertEquals(List.of(), run("save", "hraic_knowledge", linked, unlinked));
        // linked takes "2" from its corpus record; unlinked has no link rows and keeps "0".
        assertEquals(List.of("2", "0"), values("hraic_knowledge", "filehandlestatus"));
    }

    @Test
    void deleteRemovesTheCorpusDataOfTheDeletedKnowledgeOnly() {
        DynamicObject deleted = linkedKnowledge();
        // A second linked knowledge, kept only by id, shows that the delete touches nothing of it.
        String kept = linkedKnowledge().getString("id");

        run("delete", "hraic_knowledge", deleted);

        assertEquals(List.of(kept), values("hraic_platformcorpus", "bizid"));
        // Remaining platform_corpus ids and attachment pkids must equal the kept link's corpusid,
        // so the deleted knowledge's corpus record and attachment are gone too.
        assertEquals(values("hraic_platformcorpus", "corpusid"), values("platform_corpus", "id"));
        assertEquals(values("hraic_platformcorpus", "corpusid"), values("bos_attachment", "pkid"));
    }

    @Test
    void batchSaveStoresTheScopes() {
        // The second scope has no condition at all, yet both scopes are expected to be stored with
        // ids.
        run("batchsave", "hraic_publicscope", record("hraic_publicscope", "ruleconditions_tag", GOOD), record("hraic_publicscope"));
        assertEquals(2, values("hraic_publicscope", "id").size());
    }

    // Linked to a corpus record of status "2" that has an attachment.
    private static DynamicObject linkedKnowledge() {
        DynamicObject knowledge = stored("hraic_knowledge", "filehandlestatus", "0");
        Object corpusId = stored("platform_corpus", "filehandlestatus", "2").get("id");
        // bizid is the knowledge id as text and corpusid a Long, matching how
        // PlatformCorpusService filters them, since filters compare with equals.
        stored("hraic_platformcorpus", "bizid", knowledge.getString("id"), "corpusentity", "platform_corpus", "corpusid", corpusId);
        stored("bos_attachment", "entitynum", "platform_corpus", "pkid", corpusId);
        return knowledge;
    }

    private static List<String> values(String entityNumber, String name) {
        // The entity must already be in STORE; otherwise get returns null and the stream call
        // throws.
        return SaveServiceHelper.STORE.get(entityNumber).values().stream().map(dy -> dy.getString(name)).toList();
    }

    private static List<String> run(String operationKey, String entityNumber, DynamicObject... records) {
        // Only the messages are kept; an empty list means every record passed.
        return OperationServiceHelper.executeOperate(operationKey, entityNumber, records, OperateOption.create()).getMessages();
    }

    private static DynamicObject stored(String entityNumber, Object... namesAndValues) {
        DynamicObject record = record(entityNumber, namesAndValues);
        // Saving gives a record without an id a new one, so the returned record can be referenced.
        SaveServiceHelper.update(new DynamicObject[]{record});
        return record;
    }

    private static DynamicObject record(String entityNumber, Object... namesAndValues) {
        DynamicObject record = new DynamicObject(entityNumber);
        // Takes alternating names and values; an odd count runs past the end of the array.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }
}
