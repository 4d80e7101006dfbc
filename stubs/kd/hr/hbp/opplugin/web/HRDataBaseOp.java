/* Host stand-in: the base of operation plug-ins. */
package kd.hr.hbp.opplugin.web;

import kd.bos.entity.plugin.*;
import kd.bos.entity.plugin.args.*;

public class HRDataBaseOp {

    public void onPreparePropertys(PreparePropertysEventArgs e) {
    }

    public void onAddValidators(AddValidatorsEventArgs e) {
    }

    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
    }

    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
    }
}
