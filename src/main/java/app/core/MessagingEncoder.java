/*
 * An encoder that writes all fifteen fields of a MessagingEvent into the ItemViewHolder passed as
 * context, in field-number order from 1 to 15. Each field has a static FieldDescriptor that pairs
 * its name with a ProtoAnnotation carrying its field number and the default integer encoding.
 * encode uses these descriptors as keys for the typed add calls. The descriptors are built once in
 * the static block, and the shared INSTANCE holds no per-call state.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MessagingEncoder implements TypedDataBinder {
    public static final MessagingEncoder INSTANCE = new MessagingEncoder();
    public static final FieldDescriptor PROJECT_NUMBER;
    public static final FieldDescriptor MESSAGE_ID;
    public static final FieldDescriptor INSTANCE_ID;
    public static final FieldDescriptor MESSAGE_TYPE;
    public static final FieldDescriptor SDK_PLATFORM;
    public static final FieldDescriptor PACKAGE_NAME;
    public static final FieldDescriptor COLLAPSE_KEY;
    public static final FieldDescriptor PRIORITY;
    public static final FieldDescriptor TTL;
    public static final FieldDescriptor TOPIC;
    public static final FieldDescriptor BULK_ID;
    public static final FieldDescriptor EVENT;
    public static final FieldDescriptor ANALYTICS_LABEL;
    public static final FieldDescriptor CAMPAIGN_ID;
    public static final FieldDescriptor COMPOSER_LABEL;

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException if encode is called with any other event or target
        // type.
        MessagingEvent messagingEvent = (MessagingEvent) obj;
        ItemViewHolder ownerView = (ItemViewHolder) context;
        // projectNumber, bulkId and campaignId go through addLong, and priority and ttl through
        // addInt. The other ten fields go through addString. Each call's descriptor decides which
        // field number the value is written under, so swapping descriptors between two calls would
        // swap where their values land.
        ownerView.addLong(PROJECT_NUMBER, messagingEvent.projectNumber);
        ownerView.addString(MESSAGE_ID, messagingEvent.messageId);
        ownerView.addString(INSTANCE_ID, messagingEvent.instanceId);
        ownerView.addString(MESSAGE_TYPE, messagingEvent.messageType);
        ownerView.addString(SDK_PLATFORM, messagingEvent.sdkPlatform);
        ownerView.addString(PACKAGE_NAME, messagingEvent.packageName);
        ownerView.addString(COLLAPSE_KEY, messagingEvent.collapseKey);
        ownerView.addInt(PRIORITY, messagingEvent.priority);
        ownerView.addInt(TTL, messagingEvent.ttl);
        ownerView.addString(TOPIC, messagingEvent.topic);
        ownerView.addLong(BULK_ID, messagingEvent.bulkId);
        ownerView.addString(EVENT, messagingEvent.event);
        ownerView.addString(ANALYTICS_LABEL, messagingEvent.analyticsLabel);
        ownerView.addLong(CAMPAIGN_ID, messagingEvent.campaignId);
        ownerView.addString(COMPOSER_LABEL, messagingEvent.composerLabel);
    }

    static {
        // Every descriptor is built the same way. A ProtoAnnotation is made with the field number
        // and the default encoding, put into a map keyed by its annotation type, copied into a
        // fresh map, and wrapped unmodifiable, so the descriptor's properties cannot be changed
        // afterwards. The numbers run 1 to 15 without gaps or repeats. Reusing or renumbering one
        // would make a value be written under another field's number.
        IntEncoding projectNumberEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation projectNumberProto = new ProtoAnnotation(1, projectNumberEncoding);
        HashMap projectNumberMap = new HashMap();
        projectNumberMap.put(projectNumberProto.annotationType(), projectNumberProto);
        HashMap projectNumberCopy = new HashMap(projectNumberMap);
        PROJECT_NUMBER = new FieldDescriptor("projectNumber", Collections.unmodifiableMap(projectNumberCopy));
        // Field 2, messageId, written as a string.
        IntEncoding messageIdEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation messageIdProto = new ProtoAnnotation(2, messageIdEncoding);
        HashMap messageIdMap = new HashMap();
        messageIdMap.put(messageIdProto.annotationType(), messageIdProto);
        HashMap messageIdCopy = new HashMap(messageIdMap);
        MESSAGE_ID = new FieldDescriptor("messageId", Collections.unmodifiableMap(messageIdCopy));
        // Field 3, instanceId, written as a string.
        IntEncoding instanceIdEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation instanceIdProto = new ProtoAnnotation(3, instanceIdEncoding);
        HashMap instanceIdMap = new HashMap();
        instanceIdMap.put(instanceIdProto.annotationType(), instanceIdProto);
        HashMap instanceIdCopy = new HashMap(instanceIdMap);
        INSTANCE_ID = new FieldDescriptor("instanceId", Collections.unmodifiableMap(instanceIdCopy));
        // Field 4, messageType, written as a string.
        IntEncoding messageTypeEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation messageTypeProto = new ProtoAnnotation(4, messageTypeEncoding);
        HashMap messageTypeMap = new HashMap();
        messageTypeMap.put(messageTypeProto.annotationType(), messageTypeProto);
        HashMap messageTypeCopy = new HashMap(messageTypeMap);
        MESSAGE_TYPE = new FieldDescriptor("messageType", Collections.unmodifiableMap(messageTypeCopy));
        // Field 5, sdkPlatform, written as a string.
        IntEncoding sdkPlatformEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation sdkPlatformProto = new ProtoAnnotation(5, sdkPlatformEncoding);
        HashMap sdkPlatformMap = new HashMap();
        sdkPlatformMap.put(sdkPlatformProto.annotationType(), sdkPlatformProto);
        HashMap sdkPlatformCopy = new HashMap(sdkPlatformMap);
        SDK_PLATFORM = new FieldDescriptor("sdkPlatform", Collections.unmodifiableMap(sdkPlatformCopy));
        // Field 6, packageName, written as a string.
        IntEncoding packageNameEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation packageNameProto = new ProtoAnnotation(6, packageNameEncoding);
        HashMap packageNameMap = new HashMap();
        packageNameMap.put(packageNameProto.annotationType(), packageNameProto);
        HashMap packageNameCopy = new HashMap(packageNameMap);
        PACKAGE_NAME = new FieldDescriptor("packageName", Collections.unmodifiableMap(packageNameCopy));
        // Field 7, collapseKey, written as a string.
        IntEncoding collapseKeyEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation collapseKeyProto = new ProtoAnnotation(7, collapseKeyEncoding);
        HashMap collapseKeyMap = new HashMap();
        collapseKeyMap.put(collapseKeyProto.annotationType(), collapseKeyProto);
        HashMap collapseKeyCopy = new HashMap(collapseKeyMap);
        COLLAPSE_KEY = new FieldDescriptor("collapseKey", Collections.unmodifiableMap(collapseKeyCopy));
        // Field 8, priority, one of the two int fields.
        IntEncoding priorityEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation priorityProto = new ProtoAnnotation(8, priorityEncoding);
        HashMap priorityMap = new HashMap();
        priorityMap.put(priorityProto.annotationType(), priorityProto);
        HashMap priorityCopy = new HashMap(priorityMap);
        PRIORITY = new FieldDescriptor("priority", Collections.unmodifiableMap(priorityCopy));
        // Field 9, ttl, the other int field.
        IntEncoding ttlEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation ttlProto = new ProtoAnnotation(9, ttlEncoding);
        HashMap ttlMap = new HashMap();
        ttlMap.put(ttlProto.annotationType(), ttlProto);
        HashMap ttlCopy = new HashMap(ttlMap);
        TTL = new FieldDescriptor("ttl", Collections.unmodifiableMap(ttlCopy));
        // Field 10, topic, written as a string.
        IntEncoding topicEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation topicProto = new ProtoAnnotation(10, topicEncoding);
        HashMap topicMap = new HashMap();
        topicMap.put(topicProto.annotationType(), topicProto);
        HashMap topicCopy = new HashMap(topicMap);
        TOPIC = new FieldDescriptor("topic", Collections.unmodifiableMap(topicCopy));
        // Field 11, bulkId, written as a long.
        IntEncoding bulkIdEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation bulkIdProto = new ProtoAnnotation(11, bulkIdEncoding);
        HashMap bulkIdMap = new HashMap();
        bulkIdMap.put(bulkIdProto.annotationType(), bulkIdProto);
        HashMap bulkIdCopy = new HashMap(bulkIdMap);
        BULK_ID = new FieldDescriptor("bulkId", Collections.unmodifiableMap(bulkIdCopy));
        // Field 12, event, written as a string.
        IntEncoding eventEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation eventProto = new ProtoAnnotation(12, eventEncoding);
        HashMap eventMap = new HashMap();
        eventMap.put(eventProto.annotationType(), eventProto);
        HashMap eventCopy = new HashMap(eventMap);
        EVENT = new FieldDescriptor("event", Collections.unmodifiableMap(eventCopy));
        // Field 13, analyticsLabel, written as a string.
        IntEncoding analyticsLabelEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation analyticsLabelProto = new ProtoAnnotation(13, analyticsLabelEncoding);
        HashMap analyticsLabelMap = new HashMap();
        analyticsLabelMap.put(analyticsLabelProto.annotationType(), analyticsLabelProto);
        HashMap analyticsLabelCopy = new HashMap(analyticsLabelMap);
        ANALYTICS_LABEL = new FieldDescriptor("analyticsLabel", Collections.unmodifiableMap(analyticsLabelCopy));
        // Field 14, campaignId, the last of the three long fields.
        IntEncoding campaignIdEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation campaignIdProto = new ProtoAnnotation(14, campaignIdEncoding);
        HashMap campaignIdMap = new HashMap();
        campaignIdMap.put(campaignIdProto.annotationType(), campaignIdProto);
        HashMap campaignIdCopy = new HashMap(campaignIdMap);
        CAMPAIGN_ID = new FieldDescriptor("campaignId", Collections.unmodifiableMap(campaignIdCopy));
        // Field 15, composerLabel, the last field that encode writes.
        IntEncoding composerLabelEncoding = IntEncoding.DEFAULT;
        ProtoAnnotation composerLabelProto = new ProtoAnnotation(15, composerLabelEncoding);
        HashMap composerLabelMap = new HashMap();
        composerLabelMap.put(composerLabelProto.annotationType(), composerLabelProto);
        HashMap composerLabelCopy = new HashMap(composerLabelMap);
        COMPOSER_LABEL = new FieldDescriptor("composerLabel", Collections.unmodifiableMap(composerLabelCopy));
    }
}
