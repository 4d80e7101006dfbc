/* Rule engine stand-in: a condition text is a JSON array of {param, operator, value}. */
package kd.bos.ext.hr.ruleengine.utils;

import java.util.*;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.*;

import kd.bos.ext.hr.ruleengine.infos.RuleValidateInfo;

public class RuleValidateUtil {

    public static RuleValidateInfo validCondition(String conditions, boolean unused) {
        JsonNode root;
        try {
            root = new ObjectMapper().readTree(conditions);
        } catch (JsonProcessingException e) {
            root = null;
        }
        if (root == null || !root.isArray()) {
            return new RuleValidateInfo(List.of("条件不是JSON数组。"));
        }
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < root.size(); i++) {
            for (String key : new String[]{"param", "operator", "value"}) {
                JsonNode value = root.get(i).path(key);
                if (value.isValueNode() ? value.isNull() || value.asText().isEmpty() : value.isEmpty()) {
                    messages.add("第" + (i + 1) + "个条件缺少" + key + "。");
                }
            }
        }
        return new RuleValidateInfo(messages);
    }
}
