package gg.normetro.example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.barrows.SquireBarrows;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Does the host client's part: builds a small Barrows world, creates the plugin through Guice as
 * the host does, starts it and posts game ticks, then prints what the plugin did.
 */
public class BarrowsExample
{
    public final Client client;
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireBarrows plugin = new SquireBarrows();
    public Injector injector;

    private BarrowsExample(Client client)
    {
        this.client = client;
    }

    // The host's part: the injector with the client's services and the plugin as a module, then start.
    public static BarrowsExample host(Client client)
    {
        BarrowsExample host = new BarrowsExample(client);
        host.injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(host.eventBus);
            binder.bind(ConfigManager.class).toInstance(host.configManager);
            binder.bind(OverlayManager.class).toInstance(host.overlayManager);
            binder.bind(ChatMessageManager.class).toInstance(new ChatMessageManager());
            binder.bind(SquireBarrows.class).toInstance(host.plugin);
            binder.install(host.plugin);
            binder.requestStaticInjection(Static.class);
        });
        host.plugin.startUp();
        host.eventBus.register(host.plugin);
        return host;
    }

    public void tick()
    {
        eventBus.post(new GameTick());
    }

    public static void main(String[] args)
    {
        // On the Barrows surface beside Dharok's mound, with a spade; Ahrim and Karil already killed.
        Client world = new Client();
        world.localPlayer = new Player("Squire", new WorldPoint(3574, 3297, 0));
        world.mapRegions = new int[]{14131};
        world.inventory.add(new Item(952, "Spade", "Dig"));
        world.varbits.put(457, 1);
        world.varbits.put(460, 1);

        BarrowsExample host = host(world);
        for (int i = 0; i < 3; i++)
        {
            host.tick();
        }
        System.out.println("The plugin did:");
        world.actions.forEach(action -> System.out.println("  " + action));
        // The plugin leaves executor threads running, as a host would.
        System.exit(0);
    }
}
