package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import b.g.a.a.e_2;
import b.g.a.a.g_2;
import b.g.a.a.h_2;
import b.g.a.y;

import d.a.r;

/**
 * Scope provider bound to the events of a {@link Lifecycle}.
 */
public final class c_2 implements g_2<Lifecycle.Event> {
    private static final b.g.a.a.d_2<Lifecycle.Event> a;
    private final LifecycleEventsObservable c;
    private final b.g.a.a.d_2<Lifecycle.Event> b_4;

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
                    throw new e_2("Lifecycle has ended! Last event was " + event);
            }
        };
    }

    private c_2(Lifecycle lifecycle, b.g.a.a.d_2<Lifecycle.Event> endEventMapper) {
        this.c = new LifecycleEventsObservable(lifecycle);
        this.b_4 = endEventMapper;
    }

    @Override
    public r<Lifecycle.Event> b() {
        return this.c;
    }

    @Override
    public b.g.a.a.d_2<Lifecycle.Event> c() {
        return this.b_4;
    }

    @Override
    public d.a.e_2 d() {
        return h_2.a(this);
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

    public static c_2 a(Lifecycle sourceLifecycle, b.g.a.a.d_2<Lifecycle.Event> endEventMapper) {
        return new c_2(sourceLifecycle, endEventMapper);
    }

    @Override
    public Lifecycle.Event a() {
        this.c.a();
        return this.c.b();
    }

    // Always ends the scope at the same event.
    private static class a_2 implements b.g.a.a.d_2<Lifecycle.Event> {
        private final Lifecycle.Event a;

        a_2(Lifecycle.Event event) {
            this.a = event;
        }

        @Override
        public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws y {
            return this.a;
        }
    }
}
