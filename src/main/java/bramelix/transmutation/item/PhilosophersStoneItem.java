package bramelix.transmutation.item;

/**
 * The Philosopher's Stone. Its tier IV and eternal status come from the tags catalysts/tier_4 and
 * catalysts/eternal, as for the dusts; CatalystItem shows its tooltip.
 */
public class PhilosophersStoneItem extends CatalystItem {
    public PhilosophersStoneItem(Properties properties) {
        super(properties);
    }
}
