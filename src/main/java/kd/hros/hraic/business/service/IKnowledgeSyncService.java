/*
 * Sync of knowledge records with their linked platform corpus records.
 */
package kd.hros.hraic.business.service;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 知识库同步服务
 */
public interface IKnowledgeSyncService {

    void doSyncFileHandleStatus(DynamicObject[] knowledges);
}
