/*
 * Exposes drawn sub-areas of one host View as virtual accessibility nodes. A subclass lists the
 * visible ids and fills each node, and this class builds, validates and positions the nodes. It
 * also tracks accessibility, keyboard and hover focus, moves keyboard focus between virtual views
 * and sends their events. Platform queries arrive through a lazily created ExploreNodeProvider. Id
 * -1 denotes the host and Integer.MIN_VALUE denotes no view, and every node request calls the
 * subclass again.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VirtualViewHelper extends ViewHelperBase {
    /**
     * An inverted rectangle, with left greater than right, that marks unset bounds: nodes start
     * with it, and createNodeForVirtualView compares against it to detect bounds the subclass did
     * not set.
     */
    public static final Rect INVALID_PARENT_RECT = new Rect(Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            Integer.MIN_VALUE,
            Integer.MIN_VALUE);

    public static final EmptyNodeCallback NO_OP_CALLBACK = new EmptyNodeCallback();
    public static final ScreenDirectionHelper directionHelper = new ScreenDirectionHelper();

    public ExploreNodeProvider nodeProvider;

    /**
     * 虚拟视图宿主
     */
    public final View host;

    /**
     * View Accessibility Manager
     */
    public final AccessibilityManager accessibilityManager;

    /**
     *
     * 辅助节点的属性缓存
     */
    public final Rect tempVisibleRect = new Rect();
    /**
     * Scratch rectangles shared by every createNodeForVirtualView call on this helper and
     * overwritten each time; hotspotRect ends up holding the node's computed screen bounds.
     */
    public final Rect tempBoundsInScreen = new Rect();
    public final Rect hotspotRect = new Rect();
    /**
     * 获得虚拟视图宿主的屏幕坐标
     */
    public final int[] tempGlobalRect = new int[2];

    /**
     * 虚拟节点的无障碍焦点、键盘焦点和悬停的虚拟视图id
     */
    public int accessibilityFocusId = Integer.MIN_VALUE;
    public int keyboardFocusId = Integer.MIN_VALUE;
    public int hoveredId = Integer.MIN_VALUE;

    public VirtualViewHelper(View host) {
        if (host == null) {
            throw new IllegalArgumentException("");
        }

        this.host = host;
        accessibilityManager = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // The host must be focusable for requestKeyboardFocusForVirtualView to pass focus to it.
        // AUTO importance is raised to YES so that services query the host and its virtual
        // children.
        host.setFocusable(true);
        if (host.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            host.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public final NodeProvider getNodeProvider(View host) {
        // Created on the first call and reused after that.
        if (nodeProvider == null) {
            nodeProvider = new ExploreNodeProvider(this);
        }

        return nodeProvider;
    }

    @Override
    public final void populateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.populateAccessibilityEvent(host, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        // The original delegate fills the host's own node first, and then onInitializeNodeInfo
        // lets a subclass adjust it.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);

        onInitializeNodeInfo(info);
    }

    /**
     * Hook for subclasses to change the host's node after the original delegate has filled it; it
     * does nothing by default.
     */
    public void onInitializeNodeInfo(NodeInfoCompat info) {
    }

    public final boolean focusSearch(int direction, Rect previouslyFocusedRect) {

        // Each search rebuilds a node for every id from getVisibleVirtualViews and keys the node
        // by its id, so the search sees the subclass's current layout.
        ArrayList<Integer> visibleVirtualViews = new ArrayList<Integer>();
        getVisibleVirtualViews(visibleVirtualViews);

        //收集所有虚拟视图节点
        SparseArrayCompat<NodeInfoCompat> nodeMap = new SparseArrayCompat<NodeInfoCompat>();
        for (int i = 0; i < visibleVirtualViews.size(); i++) {
            NodeInfoCompat node = createNodeForVirtualView(visibleVirtualViews.get(i));
            nodeMap.put(visibleVirtualViews.get(i), node);
        }
        NodeInfoCompat focusedNode = (keyboardFocusId == Integer.MIN_VALUE ? null : nodeMap.get(keyboardFocusId));

        NodeInfoCompat next = null;
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_UP:
            case View.FOCUS_RIGHT:
            case View.FOCUS_DOWN: {
                //获得参考矩形：首先是当前获得键盘焦点的节点，否则为参数设置的区域，最后实在不行才是宿主边界
                Rect rect = new Rect();
                if (keyboardFocusId != Integer.MIN_VALUE) {
                    NodeInfoCompat f = getNodeInfo(keyboardFocusId);
                    f.getBoundsInParent(rect);
                } else if (previouslyFocusedRect != null) {
                    rect.set(previouslyFocusedRect);
                } else {
                    // With no reference, a line past the far edge is used: for FOCUS_LEFT on a 100
                    // by 50 host it is (100, 0, 100, 50), and for FOCUS_DOWN it is (0, -1, 100,
                    // -1).
                    int w = host.getWidth();
                    int h = host.getHeight();
                    switch (direction) {
                        case View.FOCUS_LEFT:
                            rect.set(w, 0, w, h);
                            break;
                        case View.FOCUS_RIGHT:
                            rect.set(-1, 0, -1, h);
                            break;
                        case View.FOCUS_UP:
                            rect.set(0, h, w, h);
                            break;
                        case View.FOCUS_DOWN:
                            rect.set(0, -1, w, -1);
                            break;
                        default:
                            throw new IllegalArgumentException("");
                    }
                }

                //将参考矩形向反方向平移，作为初始的最佳候选区域
                Rect source = new Rect(rect);
                // The starting best is the reference moved one width or height plus one away from
                // the search direction; for FOCUS_LEFT, (10, 0, 30, 20) becomes (31, 0, 51, 20).
                switch (direction) {
                    case View.FOCUS_LEFT:
                        source.offset(rect.width() + 1, 0);
                        break;
                    case View.FOCUS_RIGHT:
                        source.offset(-(rect.width() + 1), 0);
                        break;
                    case View.FOCUS_UP:
                        source.offset(0, rect.height() + 1);
                        break;
                    case View.FOCUS_DOWN:
                        source.offset(0, -(rect.height() + 1));
                        break;
                    default:
                        throw new IllegalArgumentException("");
                }

                //在该方向上寻找最合适的下一个虚拟视图
                int s = nodeMap.size();
                Rect tempRect = new Rect();
                for (int i = 0; i < s; i++) {
                    NodeInfoCompat t = nodeMap.valueAt(i);
                    if (t == focusedNode) {
                        continue;
                    }
                    //获得边界
                    t.getBoundsInParent(tempRect);
                    if (!FocusFinderHelper.isInDirection(direction, rect, tempRect)) {
                        continue;
                    }
                    // The candidate must win on weighted distance only when the best lies in the
                    // direction and the first isBeyond check fails; even then, the reverse
                    // isBeyond check can drop it. Otherwise it becomes the best directly.
                    if (FocusFinderHelper.isInDirection(direction, rect, source) &&
                            !FocusFinderHelper.isBeyond(direction, rect, tempRect, source)) {
                        if (FocusFinderHelper.isBeyond(direction, rect, source, tempRect)) {
                            continue;
                        }
                        // The first two values are the candidate's major and minor axis distances,
                        // and the last two are the current best's.
                        int weightedDistanceToBest = FocusFinderHelper.majorAxisDistance(direction, rect, tempRect);
                        int weightedDistanceToCandidate = FocusFinderHelper.minorAxisDistance(direction, rect, tempRect);
                        int weightedDistanceToOthers = FocusFinderHelper.majorAxisDistance(direction, rect, source);
                        int weightedOtherOrthogonal = FocusFinderHelper.minorAxisDistance(direction, rect, source);
                        // Each side scores 13 times major squared plus minor squared, and a lower
                        // score is required: major 2 and minor 5 give 77, beating major 3 and
                        // minor 0 at 117. A tie keeps the best.
                        if (weightedDistanceToBest * 13 * weightedDistanceToBest
                                + weightedDistanceToCandidate * weightedDistanceToCandidate >= weightedDistanceToOthers * 13 * weightedDistanceToOthers
                                + weightedOtherOrthogonal * weightedOtherOrthogonal) {
                            continue;
                        }
                    }
                    //记录当前的最佳候选
                    source.set(tempRect);
                    next = t;
                }

                break;
            }
            case View.FOCUS_FORWARD:
            case View.FOCUS_BACKWARD: {
                boolean isRtl = (host.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
                int totalIds = nodeMap.size();
                List<NodeInfoCompat> orderedIds = new ArrayList<NodeInfoCompat>(totalIds);
                for (int index = 0; index < totalIds; index++) {
                    orderedIds.add(nodeMap.valueAt(index));
                }
                // Forward and backward moves ignore geometry and walk the nodes in the order
                // NodeSortComparator gives for the host's layout direction.
                Collections.sort(orderedIds, new NodeSortComparator(isRtl, NO_OP_CALLBACK));

                if (direction == View.FOCUS_FORWARD) {
                    // Forward starts after the focused node, or at index 0 when none is focused;
                    // going past the last node leaves next null.
                    int startIndex = (focusedNode == null ? -1 : orderedIds.lastIndexOf(focusedNode));
                    int nextIndex = startIndex + 1;
                    if (nextIndex < orderedIds.size()) {
                        next = orderedIds.get(nextIndex);
                    }
                } else {
                    // Backward starts before the focused node, or at the last index when none is
                    // focused: with three nodes, 3 minus 1 selects index 2.
                    int startIndex = (focusedNode == null ? orderedIds.size() : orderedIds.indexOf(focusedNode));
                    int nextIndex = startIndex - 1;
                    if (nextIndex >= 0) {
                        next = orderedIds.get(nextIndex);
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("");

        }

        //查找下一个节点对应的虚拟视图id
        int virtualId;
        if (next != null) {
            // When the garbage flag is set, SparseArrayCleaner.gc runs before the raw size, values
            // and keys fields are read directly.
            if (nodeMap.garbage) {
                SparseArrayCleaner.gc(nodeMap);
            }
            int index = -1;
            int count = nodeMap.size;
            for (int i = 0; i < count; i++) {
                if (nodeMap.values[i] == next) {
                    index = i;
                    break;
                }
            }
            if (nodeMap.garbage) {
                SparseArrayCleaner.gc(nodeMap);
            }
            virtualId = nodeMap.keys[index];
        } else {
            // With no next node, requesting Integer.MIN_VALUE drops any current keyboard focus and
            // returns false, provided the host has or takes focus.
            virtualId = Integer.MIN_VALUE;
        }
        return requestKeyboardFocusForVirtualView(virtualId);
    }

    /**
     * 获取虚拟节点对应的节点信息
     */
    public final NodeInfoCompat getNodeInfo(int virtualViewId) {
        NodeInfoCompat info;
        // Id -1 builds the host's node with each visible virtual id as a virtual child; a host
        // node that already has real children throws instead.
        if (virtualViewId == -1) {
            AccessibilityNodeInfo impl = AccessibilityNodeInfo.obtain(host);
            info = new NodeInfoCompat(impl);
            host.onInitializeAccessibilityNodeInfo(impl);
            ArrayList<Integer> virtualViews = new ArrayList<Integer>();
            getVisibleVirtualViews(virtualViews);
            if (impl.getChildCount() > 0 && virtualViews.size() > 0) {
                throw new RuntimeException("");
            }
            for (int i = 0; i < virtualViews.size(); i++) {
                info.info.addChild(host, (int) virtualViews.get(i));
            }
        } else {
            info = createNodeForVirtualView(virtualViewId);
        }
        return info;
    }

    /**
     * 创建虚拟视图信息。
     * <p>
     * 节点未设置文本或父区域、或自行添加了无障碍焦点动作时抛出异常
     */
    public final NodeInfoCompat createNodeForVirtualView(int virtualViewId) {
        // The subclass starts from these defaults: enabled, focusable, android.view.View, the
        // unset bounds marker, parentId -1 and the host as parent.
        AccessibilityNodeInfo impl = AccessibilityNodeInfo.obtain();
        NodeInfoCompat node = new NodeInfoCompat(impl);
        impl.setEnabled(true);
        impl.setFocusable(true);
        node.setClassName("android.view.View");
        node.setBoundsInParent(INVALID_PARENT_RECT);
        impl.setBoundsInScreen(INVALID_PARENT_RECT);
        node.parentId = -1;
        impl.setParent(host);

        populateNodeForVirtualView(virtualViewId, node);

        //校验节点信息
        if (node.getText() == null && impl.getContentDescription() == null) {
            throw new RuntimeException("");
        }
        node.getBoundsInParent(tempBoundsInScreen);
        if (tempBoundsInScreen.equals(INVALID_PARENT_RECT)) {
            throw new RuntimeException("");
        }
        int changeTypes = impl.getActions();
        // The helper adds both accessibility-focus actions itself below, from
        // accessibilityFocusId, so a subclass that adds either one is rejected.
        if ((changeTypes & AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) != 0) {
            throw new RuntimeException("");
        }
        if ((changeTypes & AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) != 0) {
            throw new RuntimeException("");
        }
        impl.setPackageName(host.getContext().getPackageName());
        node.sourceId = virtualViewId;
        impl.setSource(host, virtualViewId);

        //计算焦点
        if (accessibilityFocusId == virtualViewId) {
            // For each kind of focus, one of the two actions is offered to match the current
            // state; ACTION_FOCUS is offered only if the node is still focusable after the
            // subclass ran.
            impl.setAccessibilityFocused(true);
            node.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        } else {
            impl.setAccessibilityFocused(false);
            node.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }

        if (keyboardFocusId == virtualViewId) {
            impl.setFocused(true);
            node.addAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
        } else { // 未获得键盘焦点
            impl.setFocused(false);
            if (impl.isFocusable()) {
                node.addAction(AccessibilityNodeInfo.ACTION_FOCUS);
            }
        }

        //容错处理：当虚拟节点未设置屏幕区域时，根据父区域换算
        host.getLocationOnScreen(tempGlobalRect);//宿主无障碍节点的坐标(屏幕坐标)
        impl.getBoundsInScreen(hotspotRect);
        // Example: parent bounds (10, 10, 30, 30) under an ancestor at left 100, top 0 give (110,
        // 10, 130, 30), and a host at screen (0, 200) with no scroll gives (110, 210, 130, 230).
        if (hotspotRect.equals(INVALID_PARENT_RECT)) {
            int virtualNodeAncestorId = node.parentId;
            node.getBoundsInParent(hotspotRect);

            if (virtualNodeAncestorId != -1) {
                //坐标转换(虚拟节点坐标[自身坐标系] > 自身父节点坐标[父节点坐标系] > ... > 虚拟节点根父节点坐标[宿主坐标系])
                AccessibilityNodeInfo infoImpl = AccessibilityNodeInfo.obtain();
                NodeInfoCompat ancestorNode = new NodeInfoCompat(infoImpl);
                View host = this.host;
                // The walk ends only when an ancestor's populate leaves parentId at -1, so every
                // parent chain must end there; the ancestor node is reset before each populate.
                while (virtualNodeAncestorId != -1) {
                    ancestorNode.parentId = -1;
                    ancestorNode.info.setParent(host, -1);
                    ancestorNode.setBoundsInParent(INVALID_PARENT_RECT);
                    populateNodeForVirtualView(virtualNodeAncestorId, ancestorNode);
                    ancestorNode.getBoundsInParent(tempBoundsInScreen);
                    hotspotRect.offset(tempBoundsInScreen.left, tempBoundsInScreen.top);
                    virtualNodeAncestorId = ancestorNode.parentId;
                }
            }
            //转换为屏幕坐标
            hotspotRect.offset(tempGlobalRect[0] - host.getScrollX(), tempGlobalRect[1] - host.getScrollY());

        }

        // If the host is not visible or the node misses its visible part, screen bounds stay as
        // they were and the node is not marked visible to the user.
        if (host.getLocalVisibleRect(tempVisibleRect)) {
            //转换为屏幕坐标
            tempVisibleRect.offset(tempGlobalRect[0] - host.getScrollX(), tempGlobalRect[1] - host.getScrollY());
            if (hotspotRect.intersect(tempVisibleRect)) {
                node.info.setBoundsInScreen(hotspotRect);

                //宿主及其所有祖先都可见时，节点才对用户可见
                if (hotspotRect != null && !hotspotRect.isEmpty() && host.getWindowVisibility() == View.VISIBLE) {
                    ViewParent current = host.getParent();
                    // An ancestor with alpha at or below zero, or one that is not VISIBLE, hides
                    // the node. A chain ending in null rather than a non-View parent also leaves
                    // it hidden.
                    while (current instanceof View) {
                        View view = (View) current;
                        if (view.getAlpha() <= .0f || view.getVisibility() != View.VISIBLE) {
                            return node;
                        }
                        current = view.getParent();
                    }
                    if (current != null) {
                        node.info.setVisibleToUser(true);
                    }
                }
            }
        }

        return node;
    }

    /**
     * 塞入可交互的虚拟节点ID列表
     */
    public abstract void getVisibleVirtualViews(List<Integer> list);

    /**
     * 填充节点信息
     */
    public abstract void populateNodeForVirtualView(int virtualViewId, NodeInfoCompat info);

    /**
     * 执行操作
     */
    public abstract boolean performActionForVirtualView(int virtualViewId, int action);

    /**
     * 虚拟节点请求焦点
     */
    public final boolean requestKeyboardFocusForVirtualView(int virtualViewId) {
        if (!host.isFocused() && !host.requestFocus()) {
            return false;//不能获得焦点，直接返回(不会影响到内部的焦点变化)
        }
        // Requesting the id that already has focus returns false and sends no event.
        if (keyboardFocusId == virtualViewId) {
            return false;
        }

        // The previous holder is cleared first, with its callback and event, so at most one
        // virtual view has keyboard focus; Integer.MIN_VALUE thus means clear and return false.
        if (keyboardFocusId != Integer.MIN_VALUE) {//清除前一个焦点
            clearKeyboardFocusForVirtualView(keyboardFocusId);
        }

        if (virtualViewId == Integer.MIN_VALUE) {
            return false;
        }

        keyboardFocusId = virtualViewId;
        onVirtualViewFocusChanged(virtualViewId, true);//焦点状态变化回调
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Hook called with true after keyboard focus is set and with false after it is cleared, each
     * time before the matching event is sent.
     */
    public void onVirtualViewFocusChanged(int virtualViewId, boolean focus) {

    }

    public final boolean clearKeyboardFocusForVirtualView(int virtualViewId) {
        // Only the current holder can be cleared; any other id returns false with no callback or
        // event.
        if (keyboardFocusId != virtualViewId) {
            return false;
        }
        keyboardFocusId = Integer.MIN_VALUE;
        onVirtualViewFocusChanged(virtualViewId, false);
        // The clear is announced with the same TYPE_VIEW_FOCUSED event type used when focus is
        // gained.
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * 发送无障碍事件
     */
    public final void sendEventForVirtualView(int virtualViewId, int eventType) {
        // Integer.MIN_VALUE never produces an event, so callers may pass an empty previous id.
        // Nothing is sent while accessibility is off or the host has no parent.
        if (virtualViewId == Integer.MIN_VALUE) {
            return;
        }
        if (accessibilityManager.isEnabled()) {
            final ViewParent parent = host.getParent();
            if (parent == null) {
                return;
            }
            AccessibilityEvent event = null;
            if (virtualViewId != -1) {
                event = AccessibilityEvent.obtain(eventType);
                // The event copies text, description and state from a newly built node; a node
                // lacking both text and description throws.
                NodeInfoCompat node = getNodeInfo(virtualViewId);
                event.getText().add(node.getText());
                event.setContentDescription(node.info.getContentDescription());
                event.setScrollable(node.info.isScrollable());
                event.setPassword(node.info.isPassword());
                event.setEnabled(node.info.isEnabled());
                event.setChecked(node.info.isChecked());
                if (event.getText().isEmpty() && event.getContentDescription() == null) {
                    throw new RuntimeException("");
                }
                event.setClassName(node.info.getClassName());
                event.setSource(host, virtualViewId);
                event.setPackageName(host.getContext().getPackageName());
            } else {
                event = AccessibilityEvent.obtain(eventType);
                host.onInitializeAccessibilityEvent(event);
            }
            parent.requestSendAccessibilityEvent(host, event);
        }
    }

    public final void updateHoveredVirtualView(int virtualViewId) {
        // Repeating the current hover id sends nothing. Since sendEventForVirtualView drops
        // Integer.MIN_VALUE, moving from no view sends only ENTER and moving to no view sends only
        // EXIT.
        if (hoveredId == virtualViewId) {
            return;
        }
        final int previousVirtualViewId = hoveredId;
        hoveredId = virtualViewId;
        // Send ENTER for the new view, then EXIT for the previous one.
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        sendEventForVirtualView(previousVirtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
    }
}
