package bramelix.transmutation.block;

import bramelix.transmutation.init.ModBlockEntities;
import bramelix.transmutation.item.Catalysts;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * The Transmutation Table block. POWER holds the tier the table is working at, 0 while idle; the
 * block entity sets it every tick.
 */
public class TransmutationTableBlock extends BaseEntityBlock {
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, Catalysts.MAX_TIER);

    public TransmutationTableBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(POWER, 0));
    }

    /** Light level of a state: 0 unpowered, then 3 more for each tier, up to 12 at tier IV. */
    public static int lightLevel(BlockState state) {
        return state.getValue(POWER) * 3;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWER);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Created through the registered type, so the loader's factory decides the class.
        return ModBlockEntities.TRANSMUTATION_TABLE.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server runs the table; clients follow through block updates and the menu.
        return level instanceof ServerLevel ? createTickerHelper(type, ModBlockEntities.TRANSMUTATION_TABLE.get(),
                (tickLevel, pos, tickState, table) -> TransmutationTableBlockEntity.serverTick((ServerLevel) tickLevel, pos, tickState, table))
                : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The block entity is the menu provider; the client only reports success.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof TransmutationTableBlockEntity table) {
            player.openMenu(table);
        }
        return InteractionResult.SUCCESS;
    }
}
