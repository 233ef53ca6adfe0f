package gg.normetro.barrows;

import barrows.tasks.AttackBrotherTask;
import barrows.tasks.AttackMonsterTask;
import barrows.tasks.BankingTask;
import barrows.tasks.BarrowsBrother;
import barrows.tasks.CheckStateTask;
import barrows.tasks.ClaimChestTask;
import barrows.tasks.CryptEnemies;
import barrows.tasks.DrinkFromPoolTask;
import barrows.tasks.EatFoodTask;
import barrows.tasks.EnterCryptTask;
import barrows.tasks.ExitBarrowsTask;
import barrows.tasks.GearLoadouts;
import barrows.tasks.GoToHouseTask;
import barrows.tasks.LeaveCryptTask;
import barrows.tasks.LootChestTask;
import barrows.tasks.OpenChestTask;
import barrows.tasks.OpenSarcophagusTask;
import barrows.tasks.PrayerTask;
import barrows.tasks.RestorePrayerTask;
import barrows.tasks.SelectBrotherTask;
import barrows.tasks.TeleportToBarrowsTask;
import barrows.tasks.WalkToBankTask;

import com.google.common.collect.ImmutableList;
import com.google.inject.Provides;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.chat.ChatColorType;
import net.runelite.client.chat.ChatMessageBuilder;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.chat.QueuedMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.rs.api.RSClient;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@PluginDescriptor(name = "Squire Barrows", description = "Does the barrows minigame", enabledByDefault = false)
public class SquireBarrows extends SquirePlugin
{
    static {
        initStrings();
        barrowsRegionId = 14231;
        barrowsMapRegionId = 14131;
        puzzleAnswerWidgets = ImmutableList.of(
                WidgetInfo.BARROWS_PUZZLE_ANSWER1,
                WidgetInfo.BARROWS_PUZZLE_ANSWER2,
                WidgetInfo.BARROWS_PUZZLE_ANSWER3
        );
        rewardItemIds = ImmutableList.of(
                4732,
                4734,
                4738,
                4736,
                4747,
                4745,
                4749,
                4751,
                4708,
                4710,
                4712,
                4714,
                4718,
                4716,
                4720,
                4722,
                4724,
                4728,
                4730,
                4726,
                4753,
                4757,
                4759,
                4755
        );
    }
    private boolean clickPending;
    private boolean active;
    private boolean chestOpened;
    private BarrowsBrother currentBrother = BarrowsBrother.DHAROK;
    private BarrowsBrother selectedBrother = BarrowsBrother.DHAROK;
    private BarrowsBrother pendingBrother;
    private int chatCount;
    private int lootCount;
    private NPC targetNpc;

    private Widget puzzleWidget;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private Client client;

    @Inject
    private BarrowsInfoBox infoBox;

    @Inject
    private ChatMessageManager chatMessageManager;

    @Inject
    private GearLoadouts gearLoadouts;

    @Inject
    private CryptEnemies cryptEnemies;

    @Provides
    SquireBarrowsConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireBarrowsConfig.class);
    }

    @Override
    protected void onStart()
    {
        resetState();
        overlayManager.add(infoBox);
        ExecutorService exitLauncher = Executors.newSingleThreadExecutor();
        exitLauncher.submit(SquireBarrows::scheduleRandomExit);
        exitLauncher.shutdown();
    }

    @Override
    protected void onStop()
    {
        resetState();
        overlayManager.remove(infoBox);
    }

    // In testing mode the client is shut down after a random number of minutes.
    private static void scheduleRandomExit()
    {
        if (((RSClient) Static.getClient()).isTesting()) {
            int minuteDelayMin = Rand.nextInt(5, 35);
            Executors.newSingleThreadScheduledExecutor().schedule(() ->
            {
                System.exit(0);
            }, minuteDelayMin, TimeUnit.MINUTES);
        }
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]{
                PrayerTask.class,
                SelectBrotherTask.class,
                OpenSarcophagusTask.class,
                AttackBrotherTask.class,
                LeaveCryptTask.class,
                LootChestTask.class,
                OpenChestTask.class,
                ClaimChestTask.class,
                ExitBarrowsTask.class,
                DrinkFromPoolTask.class,
                TeleportToBarrowsTask.class,
                AttackMonsterTask.class,
                GoToHouseTask.class,
                EnterCryptTask.class,
                BankingTask.class,
                WalkToBankTask.class,
                CheckStateTask.class,
                RestorePrayerTask.class,
                EatFoodTask.class
        };
    }

    public boolean isInteractingWithOther()
    {
        Actor target = Players.getLocal().getInteracting();
        if (null == target) {
            return false;
        }

        return BarrowsBrother.isBrother(target) ||
                cryptEnemies.getMonsterNames(getRewardPotential()).contains(target.getName());
    }

    private void resetState()
    {
        chatCount = 0;
        lootCount = 0;
        chestOpened = false;
        currentBrother = BarrowsBrother.DHAROK;
        selectedBrother = BarrowsBrother.DHAROK;
        pendingBrother = null;
        clickPending = false;
        puzzleWidget = null;
        targetNpc = null;
        client.forcedLogoutWildy();
    }

    public boolean isBrothersWidgetVisible()
    {
        return null != client.getWidget(WidgetInfo.BARROWS_BROTHERS);
    }

    public boolean isInBarrowsRegion()
    {
        Player localPlayer = client.getLocalPlayer();
        return null != localPlayer &&
                localPlayer.getWorldLocation().getRegionID() == barrowsRegionId;
    }

    public boolean isInCryptMap()
    {
        for (int regionId : client.getMapRegions())
        {
            if (regionId == barrowsMapRegionId)
            {
                return true;
            }
        }
        return false;
    }

    public boolean isBrotherKilled(BarrowsBrother brother)
    {
        return client.getVarbitValue(brother.getVarbit()) > 0;
    }

    public boolean isTargetBrotherKilled()
    {
        BarrowsBrother target = null == selectedBrother ? currentBrother : selectedBrother;
        return isBrotherKilled(target);
    }

    public boolean isChestOpened()
    {
        return chestOpened;
    }

    public int countKilledBrothers()
    {
        int count = 0;
        for (BarrowsBrother brother : BarrowsBrother.values())
        {
            if (isBrotherKilled(brother))
            {
                count++;
            }
        }
        return count;
    }

    public BarrowsBrother getCurrentBrother()
    {
        return currentBrother;
    }

    public BarrowsBrother getSelectedBrother()
    {
        return selectedBrother;
    }

    public void setSelectedBrother(BarrowsBrother brother)
    {
        selectedBrother = brother;
    }

    public BarrowsBrother getPendingBrother()
    {
        return pendingBrother;
    }

    public void latchSelectedBrother()
    {
        pendingBrother = selectedBrother;
    }

    public void selectNextBrother()
    {
        cycleBrother(0);
    }

    private void cycleBrother(int depth)
    {
        currentBrother = BarrowsBrother.values()[(currentBrother.ordinal() + 1)
                % BarrowsBrother.values().length];

        if (client.getVarbitValue(currentBrother.getVarbit()) > 0 && depth < 6)
        {
            cycleBrother(depth + 1);
        }
    }

    public int getRewardPotential()
    {
        return cryptEnemies.getRewardPotential();
    }

    public boolean hasNoTargets()
    {
        return cryptEnemies.getMonsterNames(getRewardPotential()).isEmpty();
    }

    public boolean interactFirstItem()
    {
        Item item = Inventory.getFirst(i ->
                i.hasAction(decodedStrings[6]) &&
                        (!i.getName().toLowerCase().contains(decodedStrings[7]) ||
                                i.getName().toLowerCase().contains(decodedStrings[8]))
        );
        if (null == item)
        {
            return false;
        }

        item.interact(decodedStrings[2]);
        return true;
    }

    public Widget getPuzzleWidget()
    {
        return puzzleWidget;
    }

    public void setTargetNpc(NPC npc)
    {
        targetNpc = npc;
    }

    public NPC getTargetNpc()
    {
        return targetNpc;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        String msg = event.getMessage();
        if (msg.contains(decodedStrings[4]))
        {
            clickPending = true;
        }

        if (msg.contains(decodedStrings[5]))
        {
            chatCount++;
        }
    }

    @Subscribe
    public void onWidgetLoaded(WidgetLoaded event)
    {
        if (event.getGroupId() == 25) {
            int template = Static.getClient().getWidget(WidgetInfo.BARROWS_FIRST_PUZZLE).getModelId() - 3;
            puzzleWidget = null;
            for (WidgetInfo widgetInfo : puzzleAnswerWidgets)
            {
                Widget widget = Static.getClient().getWidget(widgetInfo);
                if (null != widget && widget.getModelId() == template)
                {
                    puzzleWidget = widget;
                    widget.interact(decodedStrings[3]);
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onWidgetClosed(WidgetClosed event)
    {
        if (event.getGroupId() == 25) {
            puzzleWidget = null;
        }
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (!isInCryptMap() && !isInBarrowsRegion() && countKilledBrothers() == 6 && isChestOpened()) {
            currentBrother = BarrowsBrother.DHAROK;
            selectedBrother = BarrowsBrother.DHAROK;
            pendingBrother = null;
        }

        // Packed widget ids of the puzzle group (25), each mapped to the child that gets clicked
        Widget widget = getPuzzleWidget();
        if (null != widget && !widget.isHidden())
        {
            if (widget.getId() == 0x19000F) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(widget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build());

                Widgets.get(25, 14).interact(0);
            }
            if (widget.getId() == 0x19000D) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(widget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build());

                Widgets.get(25, 12).interact(0);
            }
            if (widget.getId() == 0x190011) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(widget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build());

                Widgets.get(25, 16).interact(0);
            }
        }

        if (!clickPending)
        {
            return;
        }

        TileObject object = TileObjects.getNearest(decodedStrings[0]);
        if (null != object)
        {
            object.interact(decodedStrings[1]);
            clickPending = false;
        }
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event)
    {
        if (event.getNpc() == targetNpc)
        {
            targetNpc = null;
        }
    }

    public boolean isClickPending()
    {
        return clickPending;
    }

    public int getLootCount()
    {
        return lootCount;
    }

    public int getChatCount()
    {
        return chatCount;
    }

    public void setChestOpened(boolean opened)
    {
        chestOpened = opened;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean status)
    {
        active = status;
    }

    @Subscribe
    public void onLootReceived(LootReceived event)
    {
        if (event.getItems().stream()
                .anyMatch(item -> rewardItemIds.contains(item.getId())))
        {
            lootCount++;
        }
    }

    public GearLoadouts getGearLoadouts()
    {
        return gearLoadouts;
    }

    public Client getClient()
    {
        return client;
    }

    // Fills the string table once at class load.
    private static void initStrings()
    {
        decodedStrings = new String[9];
        decodedStrings[0] = decryptAes("", "");
        decodedStrings[1] = decryptAes("", "");
        decodedStrings[2] = decryptDes("", "");
        decodedStrings[3] = decodeXor("", "");
        decodedStrings[4] = decryptAes("", "");
        decodedStrings[5] = decryptAes("", "");
        decodedStrings[6] = decryptAes("", "");
        decodedStrings[7] = decryptDes("", "");
        decodedStrings[8] = decryptAes("", "");
    }

    private static String decryptAes(String data, String passphrase)
    {
        try {
            SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String passphrase)
    {
        try {
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(passphrase.getBytes(StandardCharsets.UTF_8)),
                    8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encrypted, String key)
    {
        String locked = new String(Base64.getDecoder().decode(
                encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder str = new StringBuilder();
        char[] chars = key.toCharArray();
        int charIndex = 0;
        for (char character : locked.toCharArray()) {
            str.append((char) (character ^ chars[charIndex % chars.length]));
            charIndex++;
        }

        return String.valueOf(str);
    }

    private static final int barrowsRegionId;
    private static final int barrowsMapRegionId;

    private static final ImmutableList<WidgetInfo> puzzleAnswerWidgets;

    private static final ImmutableList<Integer> rewardItemIds;

    private static String[] decodedStrings;

}
