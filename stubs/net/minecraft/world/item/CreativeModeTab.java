// Stand-in for the host (Minecraft): a creative inventory tab and the items it lists (its icon
// is not drawn).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Component title, DisplayItemsGenerator displayItems) {
        this.title = title;
        this.displayItems = displayItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246342_(ItemStack stack);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator displayItems = (parameters, output) -> { };

        /**
         * The icon supplier is ignored in this stub, unlike Minecraft, which keeps it and shows it
         * as the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(title, displayItems);
        }
    }
}
