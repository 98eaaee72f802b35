/*
 * Registers two ravager entity types and hooks their attributes, spawn placement rules, client
 * renderers, the COMMON config file and a config screen into mod loading, and adds three server
 * commands. The constructor subscribes every handler before any of them fires. The deferred
 * holders only get values after ENTITIES is attached to the mod bus and the entity registry event
 * has run, so every `.get()` in the handlers depends on that order. Spawn predicates read the
 * Config switches each time a spawn is attempted. The commands either spawn both types next to the
 * caller or print biome MONSTER spawn lists.
 */
package net.zaldabex.ravagersofthewild;

import net.zaldabex.ravagersofthewild.client.DarkRavagerRenderer;
import net.zaldabex.ravagersofthewild.client.WildRavagerRenderer;
import net.zaldabex.ravagersofthewild.client.gui.ConfigGuiFactory;
import net.zaldabex.ravagersofthewild.config.Config;
import net.zaldabex.ravagersofthewild.entity.DarkRavagerEntity;
import net.zaldabex.ravagersofthewild.entity.WildRavagerEntity;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("ravagersofthewild")
public class RavagersOfTheWild {
    public static final String MOD_ID = "ravagersofthewild";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Loaded once, when the class initializes; the handlers below read the separate Config class
     * instead.
     */
    public static RavagerConfig CONFIG = RavagerConfig.load();

    /**
     * Holds only suppliers; the entity types are built when the registry event runs, not when
     * these fields initialize.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);

    /**
     * Both types share a tracking range of 80 and a 2.0 by 2.2 block hitbox, and MONSTER puts them
     * in the hostile mob category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WildRavagerEntity>> WILD_RAVAGER =
            ENTITIES.register("wild_ravager",
                    () -> EntityType.Builder.of(WildRavagerEntity::new, MobCategory.MONSTER)
                            .setTrackingRange(80)
                            .sized(2.0F, 2.2F)
                            .build("wild_ravager"));

    public static final DeferredHolder<EntityType<?>, EntityType<DarkRavagerEntity>> DARK_RAVAGER =
            ENTITIES.register("dark_ravager",
                    () -> EntityType.Builder.of(DarkRavagerEntity::new, MobCategory.MONSTER)
                            .setTrackingRange(80)
                            .sized(2.0F, 2.2F)
                            .build("dark_ravager"));

    public RavagersOfTheWild() {
        // The active container's bus is the mod bus; NeoForge.EVENT_BUS, used for the server-start
        // handler, is a different bus.
        IEventBus modBus = ModLoadingContext.get().getActiveContainer().getEventBus();
        // Must happen during construction, before registries fire; otherwise WILD_RAVAGER and
        // DARK_RAVAGER stay unbound and each `.get()` in the handlers fails.
        ENTITIES.register(modBus);
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::clientSetup);
        modBus.addListener(this::registerSpawnPlacements);
        modBus.addListener(this::commonSetup);
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);

        // Register Config
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC, "ravagersofthewild-common.toml");
        modBus.addListener(Config::onConfigLoad);

        // Register config screen
        ModLoadingContext.get().registerExtensionPoint(
                IConfigScreenFactory.class,
                () -> new ConfigGuiFactory()
        );
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
        });
    }

    @SubscribeEvent
    public void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE overrides any predicate already registered for this type. The placement type and
        // heightmap are copied from the vanilla ravager. The predicate rejects cheap cases first:
        // spawning switched off in config, any fluid in the spawn block (water, for example), or
        // anything other than air in the block above.
        event.register(
                WILD_RAVAGER.get(),
                SpawnPlacements.getPlacementType(EntityType.RAVAGER),
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> {
                    if (!Config.isWildRavagerSpawningEnabled()) return false;
                    if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;
                    if (!level.getBlockState(pos.above()).isEmpty()) return false;
                    // Only when all three checks pass do the entity's own spawn rules decide.
                    return WildRavagerEntity.checkWildRavagerSpawnRules(type, level, spawnType, pos, random);
                },
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        // Mirrors the wild ravager registration, gated by the dark ravager switch and rules.
        event.register(
                DARK_RAVAGER.get(),
                SpawnPlacements.getPlacementType(EntityType.RAVAGER),
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> {
                    if (!Config.isDarkRavagerSpawningEnabled()) return false;
                    if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;
                    if (!level.getBlockState(pos.above()).isEmpty()) return false;
                    return DarkRavagerEntity.checkDarkRavagerSpawnRules(type, level, spawnType, pos, random);
                },
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }

    @SubscribeEvent
    public void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type needs an attribute map before an instance can be created. build()
        // turns the builder from createAttributes into that map.
        event.put(WILD_RAVAGER.get(), WildRavagerEntity.createAttributes().build());
        event.put(DARK_RAVAGER.get(), DarkRavagerEntity.createAttributes().build());
    }

    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        // Queued so renderer registration runs on the main thread after the parallel setup phase.
        event.enqueueWork(() -> {
            EntityRenderers.register(WILD_RAVAGER.get(), WildRavagerRenderer::new);
            EntityRenderers.register(DARK_RAVAGER.get(), DarkRavagerRenderer::new);
        });
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Test command for spawning mobs
        event.getServer().getCommands().getDispatcher().register(
                Commands.literal("testmobspawn")
                        // Spawning mobs is for operators, as the game's own summon command is
                        .requires(source -> source.hasPermission(2))
                        .executes(ctx -> {
                            Vec3 vecPos = ctx.getSource().getPosition();
                            // The position is floored to a block. For example, a source at (10.7,
                            // 64.0, -3.2) gives block (10, 64, -4), so the wild ravager lands at
                            // (10.5, 64, -3.5) and the dark one at (11.5, 64, -2.5).
                            BlockPos pos = BlockPos.containing(vecPos.x, vecPos.y, vecPos.z);

                            WildRavagerEntity wildRavager = WILD_RAVAGER.get().create(ctx.getSource().getLevel());
                            // create can return null, for instance when the type is not enabled in
                            // the level's feature set; that ravager is then skipped.
                            if (wildRavager != null) {
                                wildRavager.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                                ctx.getSource().getLevel().addFreshEntity(wildRavager);
                            }

                            DarkRavagerEntity darkRavager = DARK_RAVAGER.get().create(ctx.getSource().getLevel());
                            if (darkRavager != null) {
                                darkRavager.setPos(pos.getX() + 1.5, pos.getY(), pos.getZ() + 1.5);
                                ctx.getSource().getLevel().addFreshEntity(darkRavager);
                            }

                            // Brigadier takes this as the result count; it is 1 whether zero, one
                            // or two ravagers appeared.
                            return 1;
                        })
        );

        // No requires clause, so any command source may run this. It prints one line per MONSTER
        // entry of the biome at the source's block. For example, an entry of weight 5 with counts
        // 1 and 2 prints "<type key> weight 5 group 1-2".
        event.getServer().getCommands().getDispatcher().register(
                Commands.literal("dumpbiomespawns")
                        .executes(ctx -> {
                            BlockPos pos = BlockPos.containing(ctx.getSource().getPosition());
                            var biome = ctx.getSource().getLevel().getBiome(pos);
                            MobSpawnSettings mobSettings =
                                    biome.value().getMobSettings();

                            mobSettings.getMobs(MobCategory.MONSTER).unwrap().forEach(data -> {
                                ctx.getSource().sendSuccess(() -> Component.literal(EntityType.getKey(data.type) + " weight " + data.getWeight() + " group " + data.minCount + "-" + data.maxCount), false);
                            });
                            return 1;
                        })
        );

        event.getServer().getCommands().getDispatcher().register(
                Commands.literal("dumpallbiomespawns")
                        .executes(ctx -> {
                            // Walks every biome in the server's registry but reports only biomes
                            // in the minecraft namespace whose MONSTER list contains either mod
                            // type. For those it prints the whole MONSTER list, each line prefixed
                            // with the biome name. If the registry lookup is empty, nothing is
                            // printed and 1 is still returned.
                            event.getServer().registryAccess()
                                    .registry(Registries.BIOME)
                                    .ifPresent(biomeRegistry -> {
                                        biomeRegistry.stream().forEach(biome -> {
                                            // getKey can return null for a biome not bound in this
                                            // registry; the null check skips such biomes.
                                            ResourceLocation biomeName = biomeRegistry.getKey(biome);

                                            if (biomeName != null && biomeName.getNamespace().equals("minecraft")) {
                                                MobSpawnSettings mobSettings =
                                                        biome.getMobSettings();

                                                boolean spawnsRavagers = mobSettings
                                                        .getMobs(MobCategory.MONSTER)
                                                        .unwrap()
                                                        .stream()
                                                        .anyMatch(data -> data.type == WILD_RAVAGER.get() || data.type == DARK_RAVAGER.get());

                                                if (spawnsRavagers) {
                                                    mobSettings.getMobs(MobCategory.MONSTER).unwrap().forEach(data -> {
                                                        ctx.getSource().sendSuccess(() -> Component.literal(biomeName + ": " + EntityType.getKey(data.type) + " weight " + data.getWeight() + " group " + data.minCount + "-" + data.maxCount), false);
                                                    });
                                                }
                                            }
                                        });
                                    });
                            return 1;
                        })
        );
    }
}
