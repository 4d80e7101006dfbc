/* Host stand-in: runs an operation with the plug-in bound in operations.properties. */
package kd.bos.servicehelper.operation;

import java.util.*;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.*;
import kd.bos.entity.plugin.args.*;
import kd.bos.entity.validate.AbstractValidator;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

public class OperationServiceHelper {

    private static final ResourceBundle BINDINGS = ResourceBundle.getBundle("operations");

    public static OperationResult executeOperate(String operationKey, String entityNumber, Object[] ids, OperateOption option) {
        Map<Long, DynamicObject> stored = SaveServiceHelper.STORE.getOrDefault(entityNumber, Map.of());
        return executeOperate(operationKey, entityNumber, Arrays.stream(ids).map(stored::get).filter(Objects::nonNull).toArray(DynamicObject[]::new), option);
    }

    public static OperationResult executeOperate(String operationKey, String entityNumber, DynamicObject[] records, OperateOption option) {
        String binding = entityNumber + "." + operationKey;
        HRDataBaseOp plugIn;
        try {
            // Plug-ins are looked up in the operations properties bundle by entity and operation
            // key; the platform instead reads the plug-ins registered on the operation in the
            // entity's metadata.
            plugIn = BINDINGS.containsKey(binding) ? (HRDataBaseOp) Class.forName(BINDINGS.getString(binding)).getConstructor().newInstance() : new HRDataBaseOp();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs validatorsArgs = new AddValidatorsEventArgs();
        plugIn.onAddValidators(validatorsArgs);
        ExtendedDataEntity[] entities = Arrays.stream(records).map(ExtendedDataEntity::new).toArray(ExtendedDataEntity[]::new);
        for (AbstractValidator validator : validatorsArgs.validators) {
            validator.dataEntities = entities;
            validator.validate();
        }
        List<String> messages = Arrays.stream(entities).flatMap(entity -> entity.errors.stream()).toList();
        DynamicObject[] dataEntities = Arrays.stream(entities).filter(entity -> entity.errors.isEmpty()).map(ExtendedDataEntity::getDataEntity).toArray(DynamicObject[]::new);
        // Unlike the platform, which runs these events inside a database transaction, this stub
        // opens none, so nothing is rolled back when a step fails.
        plugIn.beginOperationTransaction(new BeginOperationTransactionArgs(dataEntities));
        // Only disable, delete and save change stored records here, each with a fixed effect,
        // whereas the platform runs whatever the operation's metadata defines.
        for (DynamicObject record : dataEntities) {
            if ("disable".equals(operationKey)) {
                record.set("enable", "0");
            }
            if ("delete".equals(operationKey)) {
                SaveServiceHelper.STORE.getOrDefault(entityNumber, new HashMap<>()).remove(record.getLong("id"));
            }
        }
        if ("save".equals(operationKey) || "disable".equals(operationKey)) {
            SaveServiceHelper.update(dataEntities);
        }
        plugIn.afterExecuteOperationTransaction(new AfterOperationArgs(dataEntities));
        return new OperationResult(messages);
    }
}
