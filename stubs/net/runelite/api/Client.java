/*
 * Stand-in for the host game client, which no registry serves. The game is not simulated: this
 * holds a plain world that the example or a test sets, and records each action the plugin takes.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.rs.api.RSClient;

public class Client implements RSClient
{
    public GameState gameState = GameState.LOGGED_IN;
    public Player localPlayer;
    public int[] mapRegions = new int[0];
    public boolean instanced;
    public boolean cutscene;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Set<Integer> equipment = new HashSet<>();
    public boolean bankOpen;
    public final List<Item> bank = new ArrayList<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public int hitpoints;
    public int prayerPoints;
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public int specEnergy;
    public boolean specEnabled;
    public boolean runEnabled;
    public int runEnergy;
    public boolean autoCasting;
    public boolean dialogOpen;
    public boolean insideHouse;
    public final Map<Integer, Map<Integer, Integer>> enums = new HashMap<>();
    public final Map<Integer, String> itemNames = new HashMap<>();
    public final List<String> actions = new ArrayList<>();

    public void record(String action)
    {
        System.out.println("[action] " + action);
        actions.add(action);
    }

    public Widget getWidget(WidgetInfo info)
    {
        return getWidget(info.getId());
    }

    public Widget getWidget(int packedId)
    {
        return widgets.get(packedId);
    }

    public int getVarbitValue(int varbit)
    {
        return varbits.getOrDefault(varbit, 0);
    }

    public Player getLocalPlayer()
    {
        return localPlayer;
    }

    public int[] getMapRegions()
    {
        return mapRegions;
    }

    public GameState getGameState()
    {
        return gameState;
    }

    public boolean isInInstancedRegion()
    {
        return instanced;
    }

    public EnumComposition getEnum(int id)
    {
        Map<Integer, Integer> values = enums.getOrDefault(id, Map.of());
        return key -> values.getOrDefault(key, -1);
    }

    public ItemComposition getItemDefinition(int id)
    {
        return () -> itemNames.get(id);
    }

    // Barrows lies outside the Wilderness: the stand-in has nothing to do here.
    public void forcedLogoutWildy()
    {
    }

    // A testing client, so the plugin's testing-mode shutdown stays in force.
    @Override
    public boolean isTesting()
    {
        return true;
    }
}
