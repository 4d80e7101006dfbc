/* Rule engine stand-in: a condition check's outcome. */
package kd.bos.ext.hr.ruleengine.infos;

import java.util.List;

public class RuleValidateInfo {

    private final List<String> msgList;

    public RuleValidateInfo(List<String> msgList) {
        this.msgList = msgList;
    }

    public boolean isSuccess() {
        return msgList.isEmpty();
    }

    public List<String> getMsgList() {
        return msgList;
    }
}
