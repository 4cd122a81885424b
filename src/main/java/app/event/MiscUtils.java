/*
 * Static helpers with no shared state, grouped in one abstract class. They build
 * NumberFormatException messages for failed BigDecimal parsing and do that parse, wrap an
 * activity's content view in a SliderPanel, turn a pattern-lock dot list into a digit string,
 * complete a task source from a Status, walk a jsoup node tree without recursion, and subscribe an
 * observer to a scalar-mapped RxJava source. parseBigDecimal routes its failures through
 * buildCharNumberFormatException. attachSlidingPanel relies on toSlidrConfig and slideAdapter to
 * turn SlideOptions and a listener into Slidr types.
 */
package app.event;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.andrognito.patternlockview.PatternLockView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import gov.alvavo.card.api.entity.service.ServiceAgreementData;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import org.jsoup.nodes.Node;

import app.agreement.ServiceAgreementListener;
import app.common.ui.DispatchingCallback;
import app.listeners.BaseActivity;
import app.maps.MapsLoader;
import app.sip.LayoutInflaterUtils;
import numbers.BigDecimalFactory;
import app.common.callback.ResultCallback;
import app.common.Checks;
import swipe.SlideOptions;
import com.r0adkll.slidr.model.SlidrInterface;
import com.r0adkll.slidr.widget.SliderPanel;
import com.andrognito.patternlockview.PatternLockView.Dot;
import org.jsoup.select.NodeVisitor;
import functional.Mapper;
import functional.Supplier;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public abstract class MiscUtils {
    /**
     * Builds the exception but does not throw it, and value must be non-null. A cause with a null
     * message gets a fixed reason. A value over 1000 chars is cut to its first 1000: a 1500-char
     * value is quoted as its first 1000 chars followed by "(truncated to 1000 chars (from 1500))".
     */
    public static NumberFormatException buildNumberFormatException(RuntimeException runtimeException, String value) {
        String quoted;
        String reason = runtimeException.getMessage();
        if(reason == null) {
            reason = "Not a valid number representation";
        }
        int length = value.length();
        if(length <= 1000) {
            quoted = LayoutInflaterUtils.concat3("\"", value, "\"");
        }
        else {
            quoted = String.format("\"%s\" (truncated to %d chars (from %d))", value.substring(0, 1000), 1000, length);
        }
        return new NumberFormatException(LayoutInflaterUtils.concat4("Value ", quoted, " can not be deserialized as `java.math.BigDecimal`, reason:  ", reason));
    }

    /**
     * Gives the same message as the String variant, but reads the value from chars starting at
     * offset. When truncating, it builds a String from only the first 1000 chars of the range.
     */
    public static NumberFormatException buildCharNumberFormatException(RuntimeException runtimeException, char[] chars, int offset, int length) {
        String quoted;
        String reason = runtimeException.getMessage();
        if(reason == null) {
            reason = "Not a valid number representation";
        }
        if(length <= 1000) {
            quoted = LayoutInflaterUtils.concat3("\"", new String(chars, offset, length), "\"");
        }
        else {
            quoted = String.format("\"%s\" (truncated to %d chars (from %d))", new String(chars, offset, 1000), 1000, length);
        }
        return new NumberFormatException(LayoutInflaterUtils.concat4("Value ", quoted, " can not be deserialized as `java.math.BigDecimal`, reason:  ", reason));
    }

    /**
     * Takes the decor view's first child out, makes it the content of a new SliderPanel and puts
     * the panel back at index 0. The child must be removed first, because a view that still has a
     * parent cannot be added to another. Fixed ids are set on both the panel and the content, and
     * slide callbacks reach the activity through a DispatchingCallback.
     */
    public static SlidrInterface attachSlidingPanel(BaseActivity ownActivity, SlideOptions slidrConfig) {
        ViewGroup decorView = (ViewGroup)ownActivity.getWindow().getDecorView();
        View view = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        SliderPanel panel = new SliderPanel(ownActivity, view, toSlidrConfig(slidrConfig));
        panel.setId(2131363989);
        view.setId(2131363988);
        panel.addView(view);
        decorView.addView(panel, 0);
        panel.setOnPanelSlideListener(slideAdapter(new DispatchingCallback(ownActivity, slidrConfig)));
        SlidrInterface controller = panel.getDefaultInterface();
        return controller;
    }

    /**
     * Compares the signed byte: this is true for -64..127, that is 0x00–0x7F and 0xC0–0xFF, and
     * false for 0x80–0xBF (-128..-65). For example, 0x41 gives true and 0x80 gives false.
     */
    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Inputs under 500 chars go to the JDK constructor, and longer ones go to
     * BigDecimalFactory.parse. An ArithmeticException or NumberFormatException from either path is
     * rethrown as a NumberFormatException that quotes the input.
     */
    public static BigDecimal parseBigDecimal(char[] chars, int offset, int length) {
        try {
            if(length < 500) {
                return new BigDecimal(chars, offset, length);
            }
            return BigDecimalFactory.parse(chars, offset, length);
        }
        catch(ArithmeticException | NumberFormatException ex) {
            throw MiscUtils.buildCharNumberFormatException(ex, chars, offset, length);
        }
    }

    /**
     * Encodes each dot as row * getDotCount() + column and joins the numbers with no separator.
     * With getDotCount() at 3, dots (0,0), (1,2) and (2,1) give "057". A null or empty list gives
     * "".
     */
    public static String patternToString(PatternLockView patternLockView, ArrayList arrayList) {
        if(arrayList == null) {
            return "";
        }
        int count = arrayList.size();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++) {
            Dot dot = (Dot)arrayList.get(i);
            sb.append((dot.row * patternLockView.getDotCount() + dot.column));
        }
        return sb.toString();
    }

    /**
     * A status code of zero or below completes the source with object, and any positive code fails
     * it with an ApiException that wraps the status.
     */
    public static void resolveTaskResult(Status status, Object object, com.google.android.gms.tasks.TaskCompletionSource resultCallback) {
        ApiException apiException;
        if(status.getStatusCode() <= 0) {
            resultCallback.setResult(object);
            return;
        }
        apiException = new ApiException(status);
        resultCallback.setException(apiException);
    }

    /**
     * Passes a null third argument to onAgreementResult. For example, flags 3 sends a null intent
     * and flags 2 sends the intent unchanged.
     */
    public static void launchService(ServiceAgreementListener activity, Intent service, ServiceAgreementData serviceAgreementData, int flags) {
        // bit 0 of flags drops the intent
        activity.onAgreementResult((flags & 1) != 0 ? null : service, serviceAgreementData, null);
    }

    // Non-recursive depth-first walk; re-syncs when the visitor removes or replaces the current node.
    public static void traverseNodes(NodeVisitor visitor, Node root) {
        MapsLoader.checkNotNull(root);
        // Depth is counted from root, so root gets 0 and its children get 1.
        int depth = 0;
        Node node = root;
        while(node != null) {
            // Parent, parent child count and next sibling are captured before head() so that a
            // removal or replacement inside head() can be detected afterwards.
            Node parent = node.parentNode();
            int childCount = parent != null ? parent.childNodeSize() : 0;
            Node next = node.nextSibling();
            visitor.head(node, depth);
            // If the node lost its parent during head(), a changed child count means it was
            // removed. The walk then moves on to the saved next sibling, or climbs to the parent
            // when there is none. An unchanged count means it was replaced, so the replacement is
            // fetched at the node's sibling index.
            if(parent != null && (node.parentNode() == null)) {
                if(childCount != parent.childNodeSize()) {
                    if(next != null) {
                        node = next;
                        continue;
                    }
                    --depth;
                    node = parent;
                    continue;
                }
                node = parent.childNodes().get(node.siblingIndex());
            }
            // Descending before any tail call makes a parent's tail run only after all of its
            // children.
            if(node.childNodeSize() > 0) {
                node = node.childNodes().get(0);
                ++depth;
                continue;
            }
            // At a last sibling, this tails each node and climbs until it reaches a level with a
            // next sibling or depth 0.
            while(node.nextSibling() == null && depth > 0) {
                visitor.tail(node, depth);
                node = node.parentNode();
                --depth;
            }
            visitor.tail(node, depth);
            // Reaching root ends the walk, so root's own siblings are never visited.
            if(node == root) {
                return;
            }
            node = node.nextSibling();
        }
    }

    /**
     * If source is not a Supplier, it returns false and does nothing, so the caller subscribes the
     * usual way; otherwise it returns true. A null supplied value completes the observer at once.
     * A throwing supplier or mapper sends onError, after throwIfFatal lets fatal errors through. A
     * mapper result of null counts as a failure.
     */
    public static boolean subscribeScalarMapped(ObservableSource source, Observer eventObserver, Mapper mapper) {
        Object innerValue = null;
        Object value;
        if(source instanceof Supplier) {
            try {
                value = ((Supplier)source).get();
            }
            catch(Throwable e) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                EmptyDisposable.error(e, eventObserver);
                return true;
            }
            if(value == null) {
                EmptyDisposable.complete(eventObserver);
                return true;
            }
            try {
                Object mapped = mapper.apply(value);
                Objects.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                source = (ObservableSource)mapped;
            }
            catch(Throwable e) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                EmptyDisposable.error(e, eventObserver);
                return true;
            }
            // When the mapped source is also a Supplier, its value is emitted through a
            // ScalarDisposable with no real subscription.
            if(source instanceof Supplier) {
                try {
                    innerValue = ((Supplier)source).get();
                }
                catch(Throwable e) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                    EmptyDisposable.error(e, eventObserver);
                    return true;
                }
                if(innerValue == null) {
                    EmptyDisposable.complete(eventObserver);
                    return true;
                }
                ScalarDisposable<Object> disposable = new ScalarDisposable<>(eventObserver, innerValue);
                eventObserver.onSubscribe(disposable);
                disposable.run();
            }
            else {
                source.subscribe(eventObserver);
            }
            return true;
        }
        return false;
    }
    /**
     * Casts view to ServiceAgreementListener, so a view of any other type throws
     * ClassCastException.
     */
    public static void checkAgreementAndOpen(Object view, Intent service, ServiceAgreementData serviceAgreementData, int flags) { launchService((ServiceAgreementListener) view, service, serviceAgreementData, flags); }
    /**
     * Builds the config the same way as toSlidrConfig, then lets Slidr.attach set up the panel.
     */
    public static com.r0adkll.slidr.model.SlidrInterface attach(android.app.Activity activity, swipe.SlideOptions options) { return com.r0adkll.slidr.Slidr.attach(activity, new com.r0adkll.slidr.model.SlidrConfig.Builder().scrimColor(options.scrimColor).sensitivity(options.sensitivity).position(options.position).build()); }
    /**
     * Copies only scrim color, sensitivity and position, so every other SlidrConfig setting keeps
     * the builder's default.
     */
    static com.r0adkll.slidr.model.SlidrConfig toSlidrConfig(SlideOptions options) { return new com.r0adkll.slidr.model.SlidrConfig.Builder().scrimColor(options.scrimColor).sensitivity(options.sensitivity).position(options.position).build(); }
    /**
     * Forwards close, open and slide offset to the listener, and ignores state changes.
     */
    static SliderPanel.OnPanelSlideListener slideAdapter(slide.SlideListener listener) {
        return new SliderPanel.OnPanelSlideListener() {
            public void onStateChanged(int state) { }
            public void onClosed() { listener.closeScreen(); }
            public void onOpened() { listener.onOpen(); }
            public void onSlideChange(float offset) { listener.onSlide(offset); }
        };
    }
}
