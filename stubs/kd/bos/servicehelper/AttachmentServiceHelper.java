/* Host stand-in: attachments are bos_attachment records (entitynum, pkid). */
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class AttachmentServiceHelper {

    public static void remove(String entityNumber, Object[] pkIds) {
        new HRBaseServiceHelper("bos_attachment").deleteByFilter(new QFilter[]{new QFilter("entitynum", "=", entityNumber), new QFilter("pkid", "in", Arrays.asList(pkIds))});
    }
}
