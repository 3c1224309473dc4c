package com.obbelix.buildit.block;

import com.obbelix.buildit.ModBlockEntities;
import com.obbelix.buildit.tracking.AreaSize;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity holding all persisted state for a BuildIt Block: the claimant, the selected area,
 * the recorded block snapshot, and the active countdown.
 */
public class BuildItBlockEntity extends BlockEntity {

    /** UUID of the player who claimed this block. Null until first use. */
    private UUID claimedBy;

    /** The area size that was claimed (SMALL/MEDIUM/LARGE). */
    private AreaSize areaSize;

    /**
     * Maps absolute world positions to the states recorded at selection. The entries are persisted
     * by index-free x/y/z compounds.
     */
    private final Map<BlockPos, BlockState> snapshot = new HashMap<>();

    // --- Active countdown state ---
    private boolean countingDown;
    /**
     * Only meaningful while countingDown is set. resetClaim sets it back to 0.
     */
    private int remainingTicks;

    /** Checksum used to detect tampering with the build area. */
    private long tamperCheckSum;

    public BuildItBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BUILD_IT.get(), pos, state);
    }

    // --- Accessors ---

    public UUID getClaimedBy() {
        return claimedBy;
    }

    public AreaSize getAreaSize() {
        return areaSize;
    }

    /** Returns the snapshot map. Never null. */
    public Map<BlockPos, BlockState> getSnapshot() {
        // Returns the live field, not a copy, so any change a caller makes here is also saved.
        return snapshot;
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public int getRemainingTicks() {
        return remainingTicks;
    }

    public void setRemainingTicks(int ticks) {
        this.remainingTicks = ticks;
    }

    public void setCountingDown(boolean value) {
        this.countingDown = value;
    }

    public long getTamperCheckSum() {
        return tamperCheckSum;
    }

    public void setTamperCheckSum(long value) {
        this.tamperCheckSum = value;
    }

    // --- Area selection ---

    /**
     * Applies the claimed area and records the current block states of every position in it.
     * The area is centred horizontally on this block and extends upward from its level.
     *
     * @param player the claimant
     * @param size   small / medium / large area
     */
    public void selectAreaAndSnapshot(UUID player, AreaSize size) {
        this.claimedBy = player;
        this.areaSize = size;
        snapshot.clear();

        // Integer halving makes the area span halfW on each side of the block, so the real width
        // is always odd. A width of 10 gives halfW 5 and covers 11 columns (-5..5); a width of 9
        // covers 9.
        int halfW = size.width() / 2;
        int halfD = size.depth() / 2;
        BlockPos base = m_58899_();
        for (int dx = -halfW; dx <= halfW; dx++) {
            // Height counts upward from the block's own level, so that layer is included. The
            // controller position itself (0,0,0) is always recorded.
            for (int dy = 0; dy < size.height(); dy++) {
                for (int dz = -halfD; dz <= halfD; dz++) {
                    BlockPos pos = base.m_7918_(dx, dy, dz);
                    snapshot.put(pos, f_58857_.m_8055_(pos));
                }
            }
        }

        m_6596_();
    }

    /**
     * Clears the claim, the area size, the snapshot and the countdown state.
     */
    public void resetClaim() {
        // tamperCheckSum is not touched here and keeps its last value.
        this.claimedBy = null;
        this.areaSize = null;
        this.snapshot.clear();
        this.countingDown = false;
        this.remainingTicks = 0;
        m_6596_();
    }

    // --- Persistence ---

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        // A missing key stands for null. Loading reads the absence back as null the same way.
        if (claimedBy != null) {
            tag.m_128362_("claimedBy", claimedBy);
        }
        if (areaSize != null) {
            tag.m_128359_("areaSize", areaSize.name());
        }
        tag.m_128379_("countingDown", countingDown);
        tag.m_128405_("remainingTicks", remainingTicks);
        tag.m_128356_("tamperCheckSum", tamperCheckSum);

        ListTag snapshotList = new ListTag();
        for (Map.Entry<BlockPos, BlockState> entry : snapshot.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128405_("x", entry.getKey().m_123341_());
            entryTag.m_128405_("y", entry.getKey().m_123342_());
            entryTag.m_128405_("z", entry.getKey().m_123343_());
            entryTag.m_128365_("state", NbtUtils.m_129202_(entry.getValue()));
            snapshotList.add(entryTag);
        }
        tag.m_128365_("snapshot", snapshotList);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        claimedBy = tag.m_128403_("claimedBy") ? tag.m_128342_("claimedBy") : null;
        // valueOf throws on a name that is not an AreaSize constant, so loading this entity would
        // fail.
        areaSize = tag.m_128441_("areaSize") ? AreaSize.valueOf(tag.m_128461_("areaSize")) : null;
        countingDown = tag.m_128471_("countingDown");
        remainingTicks = tag.m_128451_("remainingTicks");
        tamperCheckSum = tag.m_128454_("tamperCheckSum");

        // Cleared before reading, so a reload replaces the map instead of merging into it.
        snapshot.clear();
        // 10 is the NBT compound type id; list entries of any other type are not returned.
        ListTag snapshotList = tag.m_128437_("snapshot", 10);
        for (int i = 0; i < snapshotList.size(); i++) {
            CompoundTag entryTag = snapshotList.m_128728_(i);
            BlockPos pos = new BlockPos(
                    entryTag.m_128451_("x"),
                    entryTag.m_128451_("y"),
                    entryTag.m_128451_("z")
            );
            BlockState state = NbtUtils.m_247651_(
                    BuiltInRegistries.f_256975_.m_255303_(),
                    entryTag.m_128469_("state")
            );
            snapshot.put(pos, state);
        }
    }
}
