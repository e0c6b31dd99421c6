/*
 * Checks that CellTypes finds a row's cell both from the item and from its layout view type,
 * throwing NoSuchRecyclerItemTypeException when no registered cell matches. It also checks that
 * AdapterMenuItem gives a menu row and a LoadItem the view types and view holders of their cells.
 */
package ke.co.cubemessenger.adapters

import android.view.View
import android.widget.FrameLayout
import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.CellTypes
import ke.co.basecode.william.adapter.LoadItem
import ke.co.basecode.william.adapter.LoadingCell
import ke.co.basecode.william.adapter.LoadingItemViewHolder
import ke.co.basecode.william.adapter.NoSuchRecyclerItemTypeException
import ke.co.cubemessenger.App
import ke.co.cubemessenger.AppTestRunner
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.add.CourierItemCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CellTypesTest {
    private val menu = MenuItem(0, "Courier", "Book a courier", null, 1)

    @Test
    fun cellsAreFoundByItemAndByViewTypeElseTheLookupThrows() {
        val types = CellTypes(LoadingCell, MenuItemCell)
        assertSame(MenuItemCell, types.of(menu))
        assertSame(LoadingCell, types.of(LoadItem()))
        assertSame(MenuItemCell, types.of(R.layout.item_menu_item_card))
        // R.layout.cell_courier_item belongs to neither registered cell, so the lookup by view
        // type throws.
        assertThrows(NoSuchRecyclerItemTypeException::class.java) { types.of(R.layout.cell_courier_item) }
        // A registry holding only CourierItemCell has no cell for the menu item, so the lookup by
        // item throws as well.
        assertThrows(NoSuchRecyclerItemTypeException::class.java) { CellTypes(CourierItemCell).of(menu) }
    }

    @Test
    fun menuAdapterGivesEachRowItsCellsViewTypeAndHolder() {
        val adapter = AdapterMenuItem(object : AdapterListener {
            override fun listen(clickItem: AdapterClick, position: Int, view: View) {}
        })
        adapter.submitList(listOf(menu, LoadItem()))
        // Position 0 is the menu item and position 1 the LoadItem, so the view types follow list
        // order: the menu card layout, then LoadingCell.type().
        assertEquals(listOf(R.layout.item_menu_item_card, LoadingCell.type()), (0..1).map(adapter::getItemViewType))
        val parent = FrameLayout(App.instance)
        assertTrue(adapter.onCreateViewHolder(parent, R.layout.item_menu_item_card) is MenuItemViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, LoadingCell.type()) is LoadingItemViewHolder)
    }
}
