/*
 * Start: does the host's part on a little data and runs the five jobs, printing each result and the store.
 */
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 知识库操作示例
 */
public class KnowledgeExample {

    /**
     * The categories are built, linked and saved first, because the later records and links need
     * their ids; the runs follow in order and print what changed.
     */
    public static void main(String[] args) {
        DynamicObject[] categories = new DynamicObject[6];
        for (int i = 0; i < 6; i++) {
            // Long numbers "01", "0101" … "0101010101" form a chain in which each category's
            // parent is the one before it; i = 5 gives a separate root "02", since 5 % 5 is 0.
            categories[i] = record("hraic_klcategory", "longnumber", i < 5 ? "01".repeat(i + 1) : "02", "parent", i % 5 == 0 ? null : categories[i - 1], "enable", "1");
        }
        String condition = "[{\"param\":\"dept\",\"operator\":\"=\",\"value\":\"HR\"}]";
        DynamicObject knowledge = record("hraic_knowledge", "filehandlestatus", "0", "ruleconditions_tag", condition);
        DynamicObject corpus = record("platform_corpus", "filehandlestatus", "2");
        // Categories are saved first so they have ids before the subcategory refers to one and
        // before any parent.id lookup.
        SaveServiceHelper.update(categories);
        SaveServiceHelper.update(new DynamicObject[]{record("hraic_klsubcategory", "category", categories[2]), knowledge, corpus});
        // This runs after the save above because it reads the ids that save gave the knowledge and
        // the corpus; bizid holds the knowledge id as text.
        SaveServiceHelper.update(new DynamicObject[]{record("bos_attachment", "entitynum", "platform_corpus", "pkid", corpus.get("id")),
                record("hraic_platformcorpus", "bizid", knowledge.getString("id"), "corpusentity", "platform_corpus", "corpusid", corpus.get("id"))});

        // Counting categories[0] as level 1, the first new category would be level 5 and the
        // second level 6.
        run("save", "hraic_klcategory", record("hraic_klcategory", "parent", categories[3]), record("hraic_klcategory", "parent", categories[4]));
        // categories[2] is referenced by the subcategory and categories[1] is its parent;
        // categories[5] is the separate root.
        run("disable", "hraic_klcategory", categories[1], categories[2], categories[5]);
        run("save", "hraic_knowledge", knowledge);
        run("delete", "hraic_knowledge", knowledge);
        run("batchsave", "hraic_publicscope", record("hraic_publicscope", "ruleconditions_tag", condition), record("hraic_publicscope"));
    }

    private static DynamicObject record(String entityNumber, Object... namesAndValues) {
        DynamicObject record = new DynamicObject(entityNumber);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            record.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return record;
    }

    /**
     * Prints the result, then each entity's stored records; STORE is a HashMap, so the order of
     * entities is not fixed.
     */
    private static void run(String operationKey, String entityNumber, DynamicObject... records) {
        System.out.println(operationKey + " " + entityNumber + ": " + OperationServiceHelper.executeOperate(operationKey, entityNumber, records, OperateOption.create()));
        SaveServiceHelper.STORE.forEach((entity, stored) -> System.out.println("    " + entity + " " + stored.values()));
    }
}
