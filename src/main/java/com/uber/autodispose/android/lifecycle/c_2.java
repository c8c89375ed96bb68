package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.lifecycle.LifecycleScopes;
import com.uber.autodispose.OutsideScopeException;

import io.reactivex.Observable;

/**
 * Scope provider bound to the events of a {@link Lifecycle}.
 */
public final class c_2 implements LifecycleScopeProvider<Lifecycle.Event> {
    private static final com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> a;
    private final LifecycleEventsObservable c;
    private final com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> b_4;

    static {
        // Maps each event to the event that ends its scope.
        a = event -> {
            switch (event) {
                case ON_CREATE:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                    return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                    return Lifecycle.Event.ON_PAUSE;
                case ON_PAUSE:
                    return Lifecycle.Event.ON_STOP;
                default:
                    throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
            }
        };
    }

    private c_2(Lifecycle lifecycle, com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> endEventMapper) {
        this.c = new LifecycleEventsObservable(lifecycle);
        this.b_4 = endEventMapper;
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return this.c;
    }

    @Override
    public com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents() {
        return this.b_4;
    }

    @Override
    public io.reactivex.CompletableSource requestScope() {
        return LifecycleScopes.resolveScopeFromLifecycle(this);
    }

    public static c_2 a(LifecycleOwner owner) {
        return a(owner.getLifecycle());
    }

    public static c_2 a(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return a(owner.getLifecycle(), untilEvent);
    }

    public static c_2 a(Lifecycle sourceLifecycle) {
        return a(sourceLifecycle, a);
    }

    public static c_2 a(Lifecycle sourceLifecycle, Lifecycle.Event untilEvent) {
        return a(sourceLifecycle, new c_2.a_2(untilEvent));
    }

    public static c_2 a(Lifecycle sourceLifecycle, com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> endEventMapper) {
        return new c_2(sourceLifecycle, endEventMapper);
    }

    @Override
    public Lifecycle.Event peekLifecycle() {
        this.c.backfillEvents();
        return this.c.getValue();
    }

    // Always ends the scope at the same event.
    private static class a_2 implements com.uber.autodispose.lifecycle.CorrespondingEventsFunction<Lifecycle.Event> {
        private final Lifecycle.Event a;

        a_2(Lifecycle.Event event) {
            this.a = event;
        }

        @Override
        public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws OutsideScopeException {
            return this.a;
        }
    }
}
