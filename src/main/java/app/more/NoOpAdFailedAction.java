/*
 * A zero-argument Kotlin function whose invoke does nothing and returns Unit; the static block
 * creates INSTANCE when the class loads.
 */
package app.more;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so every ad row shares the single INSTANCE.
 */
public final class NoOpAdFailedAction extends Lambda implements Function0 {
    public static final NoOpAdFailedAction INSTANCE;

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAdFailedAction() {
        super(0);
    }

    static {
        INSTANCE = new NoOpAdFailedAction();
    }
}
