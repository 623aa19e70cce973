package com.zenvevia.ninjaclicker;

/**
 * Wraps EnemyActor.reloadAnimations so it can be posted as a Runnable.
 */
final class GameScreenRunnable
    implements Runnable
{

    final EnemyActor enemy;

    GameScreenRunnable(EnemyActor enemy)
    {
        this.enemy = enemy;
    }

    @Override
    public final void run()
    {
        enemy.reloadAnimations();
    }
}
