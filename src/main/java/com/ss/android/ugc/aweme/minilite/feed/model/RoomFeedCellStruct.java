package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The live-room cell of a feed item, "room_cell": no reader looks inside it.
 */
public class RoomFeedCellStruct implements Serializable {
}
