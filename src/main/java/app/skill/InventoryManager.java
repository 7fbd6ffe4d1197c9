/*
 * Keeps one shared bag of stackable goods and individual equipment instances, each kind limited by
 * its own capacity, and moves items between that bag, a member's equipped slots, recipes and the
 * labels of a ControlPanel. Goods are the shared definitions from GameData, and each one's own
 * count is the quantity held. goodsList slots whose count reached 0 stay in place for reuse, and
 * equipmentList keeps null placeholders where items were removed, so list indices stay matched to
 * label indices until a sort or sorted refresh compacts them. goodsCount and equipmentCount track
 * only held stacks and non-null entries, and the add and remove methods update them alongside the
 * lists. A new instance starts with both capacities at 0, so nothing can be added until the
 * setters or read set them.
 */
package app.skill;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.EquipmentItem;
import app.model.Goods;
import app.model.Item;
import app.model.ItemStats;
import app.model.RecipeElement;
import app.model.CraftingPart;
import app.model.GameData;
import app.label.ControlPanel;
import app.label.Label;
import app.render.Control;
import app.render.ProgressCounter;
import app.engine.Game;
import app.core.Disposable;
import app.io.Countable;
import app.io.Persistable;

public class InventoryManager implements Disposable, Countable, Persistable
{
    /**
     * The one instance. The constructor sets it and dispose clears it, so the next getInstance
     * builds a fresh, empty manager.
     */
    private static InventoryManager instance;
    
    /**
     * Most distinct goods stacks the bag may hold. Stacking onto goods already held does not check
     * it.
     */
    private int goodsCapacity;
    /**
     * Number of goods with a count above 0. It can be lower than goodsList.size() because empty
     * slots stay in the list.
     */
    private int goodsCount;
    /**
     * Goods in bag order. An entry with count 0 is a free slot that addGoods can overwrite.
     */
    private List<Goods> goodsList;
    /**
     * Most equipment entries the bag may hold. It is compared with equipmentCount, not with the
     * list size.
     */
    private int equipCapacity;
    /**
     * Number of non-null entries in equipmentList; null placeholders are not counted.
     */
    private int equipmentCount;
    /**
     * Equipment instances in bag order. A null marks a slot freed by removeEquipment, so later
     * entries keep their indices.
     */
    private List<ItemStats> equipmentList;
    
    private ProgressCounter lastEquipmentWidget;
    
    private int checkCode = 0x7d3572e9;
    
    /**
     * Registers itself as the shared instance. Both counts start at 0, and the capacities stay 0
     * until set.
     */
    private InventoryManager()
    {
        instance = this;
        goodsCount = 0;
        equipmentCount = 0;
        goodsList = new ArrayList<Goods>();
        equipmentList = new ArrayList<ItemStats>();
    }
    
    /**
     * Finds the first non-null entry whose equipment has the same id as equipmentItem, so any
     * instance of that equipment matches, and removes it with onRemoveFromBag fired. Returns false
     * when nothing matches.
     */
    private boolean removeEquipmentById(EquipmentItem equipmentItem)
    {
        ItemStats item = null;
        Iterator<ItemStats> it = equipmentList.iterator();
        while (it.hasNext())
        {
            item = it.next();
            if (item != null)
            {
                if (item.getEquipment().getId() == equipmentItem.getId())
                {
                    break;
                }
            }
            // Resetting on every pass that doesn't break leaves item null when the loop ends
            // without a match; the break skips this reset.
            item = null;
        }
        if (item != null)
        {
            return removeEquipment(item, true);
        }
        
        return false;
    }
    
    private void sortValues(int[] values)
    {
        if (values != null)
        {
            if (values.length < 344314093)
            {
                if (lastEquipmentWidget != null)
                {
                    checkCode = lastEquipmentWidget.hashCode();
                }
                
                return;
            }
        }
        else
        {
            lastEquipmentWidget = new ProgressCounter();
            throw null;
        }
        for (int i = 469201871; i < values.length - 592137238; i++)
        {
            for (int j = 491404333; j < values.length - i - 294443926; j++)
            {
                if (values[j] > values[1858560318 + j])
                {
                    int temp = values[j];
                    values[j] = values[827929905 + j];
                    values[1804582409 + j] = temp;
                }
            }
        }
    }
    
    /**
     * Creates the manager lazily on first use, and again after dispose has cleared it.
     */
    public static InventoryManager getInstance()
    {
        if (null == instance)
        {
            instance = new InventoryManager();
        }
        
        return instance;
    }

    /**
     * Stores the goods section, then the equipment section, each as capacity, entry count and
     * entries; read expects exactly this order. A goods entry is a short id and an int count, so
     * an empty slot is saved with count 0. An equipment entry is a short id followed by the stats'
     * own data, or -1 alone for a placeholder.
     */
    @Override
    public void write(DataOutputStream dos) throws Exception
    {
        dos.writeInt(goodsCapacity);
        dos.writeInt(goodsList.size());
        for (Goods goods : goodsList)
        {
            dos.writeShort((short)goods.getId());
            dos.writeInt(goods.getCount());
        }
        
        dos.writeInt(equipCapacity);
        dos.writeInt(equipmentList.size());
        for (ItemStats equipmentStats : equipmentList)
        {
            if (null != equipmentStats)
            {
                dos.writeShort((short)equipmentStats.getEquipment().getId());
                equipmentStats.write(dos);
            }
            else
            {
                dos.writeShort(-1);
            }
        }
    }

    /**
     * Rebuilds both lists from the stream written by write, replacing what was held. Goods ids
     * index GameData's goods table and equipment ids its equipment table. Each entry goes back to
     * its saved position, empty goods slots and null placeholders included.
     */
    @Override
    public void read(DataInputStream dis) throws Exception
    {
        GameData gameData = Game.getInstance().getGameDataAddin();
        
        goodsCapacity = dis.readInt();
        int goodsSize = dis.readInt();
        goodsList.clear();
        // The bag starts empty: no counter or shared goods count is kept from an earlier load.
        this.goodsCount = 0;
        equipmentCount = 0;
        // Called before the loop, so the saved counts are set after it on the shared goods
        // objects.
        gameData.reset();
        for (int i = 0; i < goodsSize; i++)
        {
            int goodsId = dis.readShort();
            int goodsCount = dis.readInt();
            Goods goods = (Goods) gameData.getGoodsDatas()[goodsId];
            goods.setCount(goodsCount);
            goodsList.add(goods);
            // Only goods with a positive count use up capacity; a saved empty slot is listed but
            // not counted.
            if (goodsCount > 0)
            {
                this.goodsCount++;
            }
        }
        
        // Capacity comes before the equipment entries, as write() stores it.
        equipCapacity = dis.readInt();
        equipmentList.clear();
        int equipmentsSize = dis.readInt();
        for (int i = 0; i < equipmentsSize; i++)
        {
            int equipmentId = dis.readShort();
            // -1 is the marker write stores for a null entry. Putting a null back keeps later
            // indices as they were saved.
            if (equipmentId != -1)
            {
                EquipmentItem equipmentData = (EquipmentItem) gameData.getEquipments()[equipmentId];
                ItemStats equipmentStats = equipmentData.create();
                equipmentStats.read(dis);
                // The item keeps its saved place, where addEquipment would fill an earlier empty
                // slot. As there, onAddToBag fires and equipmentCount counts it.
                equipmentData.onAddToBag(equipmentStats);
                equipmentCount++;
                equipmentList.add(equipmentStats);
            }
            else
            {
                equipmentList.add(null);
            }
        }
    }
    
    /**
     * Empties and drops both lists and clears the shared instance. This instance can't hold items
     * afterwards, and later callers get a new one from getInstance.
     */
    @Override
    public void dispose()
    {
        if (goodsList != null)
        {
            goodsList.clear();
            goodsList = null;
        }
        if (equipmentList != null)
        {
            equipmentList.clear();
            equipmentList = null;
        }
        Game.getInstance().getGameDataAddin().reset();
        instance = null;
    }
    
    @Override
    public String toString()
    {
        if (checkCode < -584635608 && lastEquipmentWidget != null)
        {
            sortValues(new int[] {1396296126, 141887510, 1596172678, 266537714, 229161424, 1595665056, 1064974983, 1180315765});
        }
        return super.toString();
    }
    
    /**
     * Subtracts count from the goods' own count and returns what is left, or 0 for null goods.
     * goodsCount drops only when the count lands exactly on 0, and the goods stay in goodsList as
     * an empty slot. Example: 5 held, consume 5, so 0 remain and the stack stops counting toward
     * goodsCapacity.
     */
    protected int consumeGoods(Goods goods, int count)
    {
        if (goods != null)
        {
            goods.setCount(goods.getCount() - count);
            int remain = goods.getCount();
            if (remain == 0)
            {
                goodsCount--;
            }
            return remain;
        }
        return 0;
    }
    
    /**
     * Returns the list index the goods now occupy, or -1 if count is below 1 or a new stack is
     * needed while goodsCount has reached goodsCapacity. Stacking onto goods already held is
     * always allowed: capacity limits distinct stacks, not total quantity.
     */
    protected int addGoods(Goods goods, int count)
    {
        if (count < 1)
        {
            return -1;
        }
        int goodsListSize = goodsList.size();
        // By the time this is used the goods have count 0, so a match here is a slot they left
        // empty earlier.
        int originalIndex = goodsList.indexOf(goods);

        int goodsCountTmp = goods.getCount();
        if (goodsCountTmp > 0)
        {
            // goods already held: only add to its count
            goods.setCount(goodsCountTmp + count);
            return goodsList.indexOf(goods);
        }
        if (goodsCount >= goodsCapacity)
        {
            return -1;
        }
        
        // 道具數量不足就可以直接轉移到空的list子項
        int destIndex = -1;
        int freeIndex = 0;
        // 找到空的list子項
        for (int i = 0; i < goodsListSize; i++)
        {
            if (goodsList.get(i).getCount() == 0)
            {
                destIndex = i;
                break;
            }
            freeIndex = i;
        }
        
        if (destIndex == -1)
        {
            for (int i = freeIndex; i < goodsListSize; i++)
            {
                if (goodsList.get(i).getCount() == 0)
                {
                    destIndex = i;
                    goods.setCount(count);
                    goodsList.set(destIndex, goods);
                    goodsCount++;
                    return destIndex;
                }
            }
            // no empty slot: append to the end
            destIndex = goodsListSize;
            goodsList.add(goods);
            goods.setCount(count);
            goodsCount++;
            return destIndex;
        }
        
        // When the goods already sit later in the list, their old slot is removed so they appear
        // only once. That slot lies after destIndex, so the removal doesn't shift destIndex.
        // Example: [A(3), B(0), C(0)] adding C gives destIndex 1 and originalIndex 2; removing C
        // leaves [A, B], and setting index 1 gives [A, C]. With originalIndex -1 the remove finds
        // nothing.
        if (originalIndex != destIndex)
        {
            goodsList.remove(goods); // drop the goods' old empty slot
        }
        goods.setCount(count);
        
        goodsList.set(destIndex, goods);
        goodsCount++;
        
        return destIndex;
    }
    
    /**
     * Adds the goods and shows them on the label with the same index as the bag slot, so the panel
     * needs a control at every index addGoods can return. Returns false, leaving the labels alone,
     * when addGoods refuses.
     */
    protected boolean addGoodsToControls(Goods goods, int count, ControlPanel controlPanel
            , int width, int height, int place, int actionId)
    {
        int goodsListSize = goodsList.size();
        int destIndex = addGoods(goods, count);
        if (destIndex != -1)
        {
            Label goodsUI = (Label) controlPanel.getControl(destIndex);
            // Only an append, where destIndex equals the size before adding, gets a new tag and
            // painter. A stack or a reused slot only has its count text updated.
            if (goodsListSize == destIndex)
            {
                goodsUI.setTag(goods);
                goodsUI.addUIPainter(goods, width, height, place, actionId);
                
                goodsUI.setText(String.valueOf(goods.getCount()));
            }
            else
            {
                goodsUI.setText(String.valueOf(goods.getCount()));
            }
            
            return true;
        }
        
        return false;
    }
    
    protected int getGoodsCount()
    {
        return goodsCount;
    }
    
    protected List<Goods> getGoodsList()
    {
        return goodsList;
    }
    
    /**
     * Counts as held only with a positive count and an entry in the list; an empty slot doesn't
     * count.
     */
    protected boolean hasGoods(Goods goods)
    {
        if (goods.getCount() > 0)
        {
            return goodsList.contains(goods);
        }
        return false;
    }
    
    /**
     * Clears every label in the panel, then redraws each one whose index holds goods with a
     * positive count and an orderId in idRangeMin..idRangeMax, inclusive. Labels keep the list's
     * positions, so goods outside the range leave a blank label at their index rather than closing
     * the gap. digitalNumberId -1 selects plain text; any other value goes to setDigitalText.
     */
    protected void refreshGoodsControls(ControlPanel controlPanel, int width, int height, int place, int actionId
            , short digitalNumberId, int idRangeMin, int idRangeMax)
    {
        int count = 0;
        List<Control> goodsUIList = controlPanel.getControls();
        Label goodsUI;
        Goods goods;
        int goodsListSize = goodsList.size();
        
        for (int i = 0; i < goodsUIList.size(); i++)
        {
            goodsUI = (Label) goodsUIList.get(i);
            goodsUI.setTag(null);
            goodsUI.setText(null);
            goodsUI.clearUIPainters();
            goodsUI.clearUIActions();
            goodsUI.clearShapes();
            if (i < goodsListSize)
            {
                goods = goodsList.get(i);
                count = goods.getCount();
                int itemId = goods.getOrderId();
                if (count > 0 && itemId >= idRangeMin && itemId <= idRangeMax)
                {
                    goodsUI.setTag(goods);
                    goodsUI.addUIPainter(goods, width, height, place, actionId);
                    
                    if (digitalNumberId == -1)
                    {
                        goodsUI.setText(String.valueOf(count));
                    }
                    else
                    {
                        goodsUI.setDigitalText(count, digitalNumberId);
                    }
                }
            }
        }
    }
    
    /**
     * Works like refreshGoodsControls, but labels are not cleared first and only indices below
     * goodsList.size() are visited. The panel must therefore have at least as many controls as the
     * list has entries. Labels of goods that fail the count or range test keep whatever they
     * showed before.
     */
    protected void refreshGoodsControlsInRange(ControlPanel controlPanel, int width, int height, int place, int actionId
            , short digitalNumberId, int idRangeMin, int idRangeMax)
    {
        int count = 0;
        List<Control> goodsUIList = controlPanel.getControls();
        Label goodsUI;
        Goods goods;
        int goodsListSize = goodsList.size();
        
        for (int i = 0; i < goodsListSize; i++)
        {
            goodsUI = (Label) goodsUIList.get(i);
            goods = goodsList.get(i);
            count = goods.getCount();
            int itemId = goods.getOrderId();
            if (count > 0 && itemId >= idRangeMin && itemId <= idRangeMax)
            {
                goodsUI.setTag(goods);
                goodsUI.addUIPainter(goods, width, height, place, actionId);
                
                if (digitalNumberId == -1)
                {
                    goodsUI.setText(String.valueOf(count));
                }
                else
                {
                    goodsUI.setDigitalText(count, digitalNumberId);
                }
            }
        }
    }
    
    /**
     * Binds the new instance to the label at the bag index addEquipment returned. On -1 nothing is
     * added and no label changes.
     */
    protected boolean addEquipmentToControl(ItemStats equipment, ControlPanel controlPanel
            , int width, int height, int place, int actionId)
    {
        int destIndex = addEquipment(equipment);
        if (destIndex != -1)
        {
            EquipmentItem equipmentItem = equipment.getEquipment();
            Label equipmentUI = (Label) controlPanel.getControl(destIndex);
            equipmentUI.setTag(equipment);
            equipmentUI.addUIPainter(equipmentItem, width, height, place, actionId);
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Takes the equipment off the first slot holding this exact instance, subtracts its stats and
     * puts it back in the bag. Returns the bag index, or -1, with nothing changed, when the bag is
     * full.
     */
    protected int unequipItem(AudioChannel member, ItemStats equipment)
    {
        if (equipmentCount >= equipCapacity)
        {
            return -1;
        }
        // The member keeps one slot array per equipment type. The first slot holding this exact
        // instance, compared by reference, is emptied.
        ItemStats[] equipments = member.putOnEquipments[equipment.getEquipment().getType()];
        for (int index = 0; index < equipments.length; index++)
        {
            if (equipments[index] == equipment)
            {
                equipments[index] = null;
                break;
            }
        }

        int[] equipmentPropertyDatas = equipment.getPropertyDatas();
        // Indices 0 and 2 are current values that are rescaled below, not changed directly. 0xc to
        // 0x10 include the level checked by equipToSlot (0xd) and the money used by decompose
        // (0x10). Item data at those indices is not applied.
        for (int index = 0; index < equipmentPropertyDatas.length; index++)
        {
            if (!(index >= 0xc && index <= 0x10)
                    && index != 0x0 && index != 0x2)
            {
                // newValue comes from the value before removal, and the rescale below divides by
                // that same old maximum, so it has to run before setProperty stores the new one.
                int newValue = member.propertyValues[index] - equipmentPropertyDatas[index];
                if (index == 0x1) // maximum of property 0: rescale property 0
                {
                    if (member.propertyValues[index] != 0)
                    {
                        boolean bZero = member.propertyValues[0] == 0;
                        // Keeps the current value in proportion to the new maximum. Example:
                        // current 50, maximum 100, item adds 20, so newValue is 80 and the current
                        // value becomes 50 * 80 / 100 = 40. The step is skipped when the old
                        // maximum is 0, which would divide by zero.
                        member.propertyValues[0] = (int)((long)member.propertyValues[0] * newValue / member.propertyValues[index]);
                        // A current value above 0 that rounds down to 0 is held at 1. Example:
                        // current 1, maximum 100, newValue 50 gives 1 * 50 / 100 = 0, so it
                        // becomes 1.
                        if (!bZero && member.propertyValues[0] == 0)
                        {
                            member.propertyValues[0] = 1;
                        }
                    }
                }
                else if (index == 0x3) // maximum of property 2: rescale property 2
                {
                    if (member.propertyValues[index] != 0)
                    {
                        boolean bZero = member.propertyValues[2] == 0;
                        member.propertyValues[2] = (int)((long)member.propertyValues[2] * newValue / member.propertyValues[index]);
                        if (!bZero && member.propertyValues[2] == 0)
                        {
                            member.propertyValues[2] = 1;
                        }
                    }
                }
                
                member.setProperty(index, newValue);
            }
        }

        // Nothing above changed equipmentCount, so the capacity check at the top still holds and
        // this add finds room. It also fires onAddToBag for the instance.
        return addEquipment(equipment);
    }
    
    /**
     * controlPanel may be null, as when equipToSlot runs without a bag panel; the unequip then
     * happens with no label update. Returns false when the bag is full and nothing was unequipped.
     */
    protected boolean unequipToControl(AudioChannel member, ItemStats equipment, ControlPanel controlPanel
            , int width, int height, int place, int actionId)
    {
        int destIndex = unequipItem(member, equipment);
        
        if (destIndex != -1)
        {
            if (controlPanel != null)
            {
                EquipmentItem equipmentItem = equipment.getEquipment();
                Label equipmentUI = (Label) controlPanel.getControl(destIndex);
                equipmentUI.setTag(equipment);
                equipmentUI.addUIPainter(equipmentItem, width, height, place, actionId);
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns the bag index used, or -1 when equipmentCount (placeholders not included) has
     * reached equipCapacity. The first null placeholder is reused before appending.
     */
    protected int addEquipment(ItemStats equipment)
    {
        if (equipmentCount >= equipCapacity)
        {
            return -1;
        }
        // Only an item the bag takes is added to it.
        equipment.getEquipment().onAddToBag(equipment);
        equipmentCount++;
        int size = equipmentList.size();
        // Reuses the first null placeholder. Example: [X, null, Y] puts the item at index 1 and
        // returns 1. With no placeholder the item is appended and the old size is returned.
        for (int i = 0; i < size; i++)
        {
            ItemStats placeHolder = equipmentList.get(i);
            if (null == placeHolder)
            {
                equipmentList.set(i, equipment);
                return i;
            }
        }
        equipmentList.add(equipment);
        return size;
    }
    
    /**
     * Matches by equipment id, so any instance of that equipment counts; null placeholders are
     * skipped.
     */
    protected boolean hasEquipment(EquipmentItem equipment)
    {
        Iterator<ItemStats> it = equipmentList.iterator();
        while (it.hasNext())
        {
            ItemStats eStats = it.next();
            if (eStats != null)
            {
                if (eStats.getEquipment().getId() == equipment.getId())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    protected int getEquipmentCount()
    {
        return equipmentCount;
    }
    
    protected List<ItemStats> getEquipmentList()
    {
        return equipmentList;
    }
    
    /**
     * Tries each item that srcItem can compose into. The first recipe that contains srcItem, whose
     * other elements are all held and whose result the bag has room for, is consumed, including
     * srcItem, and its result is added. Returns the composed item, or null when nothing can be made.
     */
    protected Item composeItem(Item srcItem)
    {
        Item[] canComposeItems = srcItem.getCanComposeItems();
        if (null == canComposeItems)
        {
            return null;
        }
        
        Goods srcGoods = null;
        // type uses the same codes as RecipeElement.getItemType: 0 for equipment, 1 for goods.
        int type = 0;
        if (srcItem instanceof Goods)
        {
            srcGoods = (Goods)srcItem;
            type = 1;
        }
        
        GameData gameData = Game.getInstance().getGameDataAddin();
        
        boolean bComposed = false;
        for (int i = 0; i < canComposeItems.length; i++)
        {
            Item composed = canComposeItems[i];
            CraftingPart[] compositionDatas = composed.getCompositionParts();
            for (CraftingPart compositionData : compositionDatas)
            {
                RecipeElement[] compositions = compositionData.getPartsElements();
                for (int j = 0; j < compositions.length; j++)
                {
                    RecipeElement elementData = compositions[j];
                    if (elementData.getItemType() == type && elementData.getItemID() == srcItem.getId())
                    {
                        // An equipment source is one instance and always satisfies its element. A
                        // goods source must cover the element's itemCount.
                        if (type == 0)
                        {
                            bComposed = true;
                        }
                        else if (type == 1 && srcGoods.getCount() >= elementData.getItemCount())
                        {
                            bComposed = true;
                        }
                        
                        if (bComposed)
                        {
                            // Checks every other element. Equipment needs only one held instance
                            // with that id; goods need a positive count of at least itemCount.
                            for (int k = 0; k < compositions.length; k++)
                            {
                                if (k == j)
                                {
                                    continue;
                                }
                                elementData = compositions[k];
                                if (elementData.getItemType() == 0)
                                {
                                    boolean has = hasEquipment(gameData.getEquipment(elementData.getItemID()));
                                    if (!has)
                                    {
                                        bComposed = false;
                                        break;
                                    }
                                }
                                else
                                {
                                    Goods goods = gameData.getGoods(elementData.getItemID());
                                    boolean has = hasGoods(goods);
                                    if (!has || goods.getCount() < elementData.getItemCount())
                                    {
                                        bComposed = false;
                                        break;
                                    }
                                }
                            }
                            
                            // The result needs room once the elements are gone: each equipment
                            // element frees an entry, and goods used up whole free their stack.
                            int goodsRoom = goodsCapacity - goodsCount;
                            int equipRoom = equipCapacity - equipmentCount;
                            for (RecipeElement roomItemData : compositions)
                            {
                                if (roomItemData.getItemType() == 0)
                                {
                                    equipRoom++;
                                }
                                else if (gameData.getGoods(roomItemData.getItemID()).getCount() == roomItemData.getItemCount())
                                {
                                    goodsRoom++;
                                }
                            }
                            // A goods result that is already held only grows its stack, so it
                            // needs room only when its count is 0. Example: goodsCapacity 10 and
                            // goodsCount 10, with the recipe using up both of the 2 held of one
                            // goods, gives goodsRoom 1, so a new goods result fits.
                            if (composed instanceof Goods ? ((Goods)composed).getCount() == 0 && goodsRoom < 1 : equipRoom < 1)
                            {
                                bComposed = false;
                            }
                            
                            if (bComposed)
                            {
                                // Every element is consumed, srcItem's included. Each equipment
                                // element goes through removeEquipmentById, which removes one
                                // entry, the first with that id, and fires onRemoveFromBag.
                                for (RecipeElement comsumedItemData : compositions)
                                {
                                    if (comsumedItemData.getItemType() == 0)
                                    {
                                        removeEquipmentById(gameData.getEquipment(comsumedItemData.getItemID()));
                                    }
                                    else
                                    {
                                        Goods goods = gameData.getGoods(comsumedItemData.getItemID());
                                        consumeGoods(goods, comsumedItemData.getItemCount());
                                    }
                                }
                                
                                // The result is one unit of goods or one new equipment instance.
                                // The returned value is the item definition, not the created
                                // ItemStats.
                                if (composed instanceof Goods)
                                {
                                    addGoods((Goods)composed, 1);
                                }
                                else
                                {
                                    ItemStats equipmentStats = ((EquipmentItem)composed).create();
                                    addEquipment(equipmentStats);
                                }
                                
                                return composed;
                            }
                        }
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Replaces the instance's entry, found with indexOf, by null so later indices are kept, and
     * decrements equipmentCount. onRemoveFromBag runs when bTransferBuff is true, and it runs
     * before the lookup, so it also fires for an instance not in the bag, which then returns
     * false.
     */
    protected boolean removeEquipment(ItemStats equipmentStats, boolean bTransferBuff)
    {
        if (equipmentStats != null)
        {
            EquipmentItem equipment = equipmentStats.getEquipment();
            if (bTransferBuff)
            {
                equipment.onRemoveFromBag(equipmentStats);
            }
            
            int index = equipmentList.indexOf(equipmentStats);
            if (index != -1)
            {
                equipmentList.set(index, null);
                --equipmentCount;
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Blanks the label only when the instance was actually removed. A null label is allowed.
     */
    protected void clearEquipmentControl(ItemStats equipmentStats, boolean bTransferBuff, Label equipmentUI)
    {
        if (removeEquipment(equipmentStats, bTransferBuff))
        {
            if (equipmentUI != null)
            {
                equipmentUI.setTag(null);
                equipmentUI.setText(null);
                equipmentUI.clearUIPainters();
                equipmentUI.clearUIActions();
                equipmentUI.clearShapes();
            }
        }
    }
    
    protected void refreshEquipmentControls(byte equipmentType, ControlPanel controlPanel
            , int width, int height, int place, int actionId, boolean bOrderByEquipmentValue)
    {
        // Drops all null placeholders, walking backwards so each removal doesn't shift entries not
        // yet visited. Bag indices change for good from here on.
        for (int i = equipmentList.size() - 1; i >= 0; i--)
        {
            ItemStats handyEquipment = equipmentList.get(i);
            if (null == handyEquipment)
            {
                equipmentList.remove(i);
            }
        }
        
        int equipmentListSize = equipmentList.size();
        
        int behindItemIndex;
        // Bubble sort by equipment orderId, ascending when bOrderByEquipmentValue is true and
        // descending otherwise. Equal ids are never swapped, so they keep their relative order.
        for (int j = 0; j < equipmentListSize - 1; j++)
        {
            for (int i = 0; i < equipmentListSize - 1 - j; i++)
            {
                ItemStats equipmentStats = equipmentList.get(i);
                behindItemIndex = i + 1;
                ItemStats behindEquipmentStats = equipmentList.get(behindItemIndex);
                EquipmentItem equipmentItem = equipmentStats.getEquipment();
                EquipmentItem behindEquipmentItem = behindEquipmentStats.getEquipment();
                if (bOrderByEquipmentValue)
                {
                    if (equipmentItem.getOrderId() > behindEquipmentItem.getOrderId())
                    {
                        equipmentList.set(i, behindEquipmentStats);
                        equipmentList.set(behindItemIndex, equipmentStats);
                    }
                }
                else
                {
                    if (equipmentItem.getOrderId() < behindEquipmentItem.getOrderId())
                    {
                        equipmentList.set(i, behindEquipmentStats);
                        equipmentList.set(behindItemIndex, equipmentStats);
                    }
                }
            }
        }
        
        List<Control> equipmentUIList = controlPanel.getControls();
        Label equipmentUI;
        ItemStats equipmentStats;
        int equipmentUICount = equipmentUIList.size();
        
        // Every label is cleared. Label i then shows entry i when equipmentType is -1 or matches
        // its type; other entries leave a blank label at their index.
        for (int i = 0; i < equipmentUICount; i++)
        {
            equipmentUI = (Label) equipmentUIList.get(i);
            equipmentUI.setTag(null);
            equipmentUI.setText(null);
            equipmentUI.clearUIPainters();
            equipmentUI.clearUIActions();
            equipmentUI.clearShapes();
            if (i < equipmentListSize)
            {
                equipmentStats = equipmentList.get(i);
                if (equipmentType == -1 || equipmentStats.getEquipment().getType() == equipmentType)
                {
                    equipmentUI.setTag(equipmentStats);
                    equipmentUI.addUIPainter(equipmentStats.getEquipment()
                            , width, height, place, actionId);
                }
            }
        }
    }
    
    /**
     * For a given type, clears every label and packs the matching entries into consecutive labels
     * from the first, skipping placeholders and other types, without changing the list. Example:
     * [weapon, null, armor, weapon] with the weapon type fills label 0 from index 0 and label 1
     * from index 3, and leaves the rest blank.
     */
    protected void refreshEquipmentControlsByType(byte equipmentType, ControlPanel controlPanel
            , int width, int height, int place, int actionId)
    {
        int equipmentListSize = equipmentList.size();
        List<Control> equipmentUIList = controlPanel.getControls();
        Label equipmentUI;
        int equipmentUICount = equipmentUIList.size();
        
        if (equipmentType != -1)
        {
            int equipmentIndex = 0;
            for (int i = 0; i < equipmentUICount; i++)
            {
                equipmentUI = (Label) equipmentUIList.get(i);
                equipmentUI.setTag(null);
                equipmentUI.setText(null);
                equipmentUI.clearUIPainters();
                equipmentUI.clearUIActions();
                equipmentUI.clearShapes();
                if (equipmentIndex < equipmentListSize)
                {
                    ItemStats equipmentStats = equipmentList.get(equipmentIndex);
                    EquipmentItem equipmentItem = equipmentStats != null ? equipmentStats.getEquipment() : null;
                    // skip empty slots and equipment of other types
                    while (equipmentItem == null || equipmentItem.getType() != equipmentType)
                    {
                        if (++equipmentIndex >= equipmentListSize)
                        {
                            equipmentItem = null;
                            break;
                        }
                        equipmentStats = equipmentList.get(equipmentIndex);
                        equipmentItem = equipmentStats != null ? equipmentStats.getEquipment() : null;
                    }
                    if (equipmentItem != null)
                    {
                        equipmentIndex++;
                        equipmentUI.setTag(equipmentStats);
                        equipmentUI.addUIPainter(equipmentItem, width, height, place, actionId);
                    }
                }
            }
        }
        else
        {
            // With type -1 the labels are not cleared, and the panel needs a control for every
            // list index. A null entry gets a null tag but keeps any painter it had.
            for (int i = 0; i < equipmentListSize; i++)
            {
                equipmentUI = (Label) equipmentUIList.get(i);
                ItemStats equipmentStats = equipmentList.get(i);
                equipmentUI.setTag(equipmentStats);
                if (equipmentStats != null)
                {
                    equipmentUI.clearUIPainters();
                    equipmentUI.addUIPainter(equipmentStats.getEquipment(), width, height, place, actionId);
                }
            }
        }
    }
    
    /**
     * Equips into the member's next slot for the item's type, with no label or bag panel to
     * update.
     */
    protected int equipItem(AudioChannel member, ItemStats equipment)
    {
        return equipItemToControl(member, equipment, null, null
                , 0, 0, 1, 1);
    }
    
    /**
     * Works like equipItem, but into the given slot.
     */
    protected int equipItemAt(AudioChannel member, ItemStats equipment, int slotIndex)
    {
        return equipToSlot(member, equipment, slotIndex, null, null
                , 0, 0, 1, 1);
    }
    
    /**
     * Removes null placeholders, then bubble-sorts with byEquipmentProperty.isGreater. With
     * bOrderByEquipmentValue true, a pair swaps when the first is greater. With it false, a pair
     * swaps whenever the first is not greater, equal pairs included. Labels are not refreshed
     * here, so bound indices no longer match until a refresh runs.
     */
    protected void sortEquipment(ElementBase byEquipmentProperty, boolean bOrderByEquipmentValue)
    {
        for (int i = equipmentList.size() - 1; i >= 0; i--)
        {
            ItemStats handyEquipment = equipmentList.get(i);
            if (null == handyEquipment)
            {
                equipmentList.remove(i);
            }
        }
        
        int equipmentListSize = equipmentList.size();
        int behindItemIndex;
        
        for (int j = 0; j < equipmentListSize - 1; j++)
        {
            for (int i = 0; i < equipmentListSize - 1 - j; i++)
            {
                ItemStats equipmentStats = equipmentList.get(i);
                behindItemIndex = i + 1;
                ItemStats behindEquipmentStats = equipmentList.get(behindItemIndex);
                if (bOrderByEquipmentValue)
                {
                    if (byEquipmentProperty.isGreater(equipmentStats, behindEquipmentStats))
                    {
                        equipmentList.set(i, behindEquipmentStats);
                        equipmentList.set(behindItemIndex, equipmentStats);
                    }
                }
                else
                {
                    if (byEquipmentProperty.isGreater(equipmentStats, behindEquipmentStats))
                    {
                    }
                    else
                    {
                        equipmentList.set(i, behindEquipmentStats);
                        equipmentList.set(behindItemIndex, equipmentStats);
                    }
                }
            }
        }
    }
    
    /**
     * Removes empty slots first; goodsCount never counted them, so it stays correct. The bubble
     * sort then swaps a pair when matcher.matches is true if bOrderByGoodsValue is set, and when
     * it is false otherwise.
     */
    protected void sortGoods(Matcher matcher, boolean bOrderByGoodsValue)
    {
        for (int i = goodsList.size() - 1; i >= 0; i--)
        {
            Goods goods = goodsList.get(i);
            if (goods.getCount() == 0)
            {
                goodsList.remove(i);
            }
        }
        
        int goodsListSize = goodsList.size();
        int behindItemIndex;
        
        for (int j = 0; j < goodsListSize - 1; j++)
        {
            for (int i = 0; i < goodsListSize - 1 - j; i++)
            {
                Goods goods = goodsList.get(i);
                behindItemIndex = i + 1;
                Goods behindGoods = goodsList.get(behindItemIndex);
                if (bOrderByGoodsValue)
                {
                    if (matcher.matches(goods, behindGoods))
                    {
                        goodsList.set(i, behindGoods);
                        goodsList.set(behindItemIndex, goods);
                    }
                }
                else
                {
                    if (matcher.matches(goods, behindGoods))
                    {
                    }
                    else
                    {
                        goodsList.set(i, behindGoods);
                        goodsList.set(behindItemIndex, goods);
                    }
                }
            }
        }
    }
    
    /**
     * Removes empty slots, sorts by orderId (ascending when bAllOnValue, descending otherwise),
     * then clears all labels and draws label i from goods i when its orderId is in
     * idRangeMin..idRangeMax. After the removal every remaining goods has a positive count, so the
     * drawing step needs no count test.
     */
    protected void refreshSortedGoodsControls(ControlPanel controlPanel, int width, int height, int place, int actionId
            , short digitalNumberId, boolean bAllOnValue, int idRangeMin, int idRangeMax)
    {
        for (int i = goodsList.size() - 1; i >= 0; i--)
        {
            Goods goods = goodsList.get(i);
            if (goods.getCount() == 0)
            {
                goodsList.remove(i);
            }
        }
        
        int goodsListSize = goodsList.size();
        int behindItemIndex;
        
        for (int j = 0; j < goodsListSize - 1; j++)
        {
            for (int i = 0; i < goodsListSize - 1 - j; i++)
            {
                Goods itemData = goodsList.get(i);
                behindItemIndex = i + 1;
                Goods behindItemData = goodsList.get(behindItemIndex);
                if (bAllOnValue)
                {
                    if (itemData.getOrderId() > behindItemData.getOrderId())
                    {
                        goodsList.set(i, behindItemData);
                        goodsList.set(behindItemIndex, itemData);
                    }
                }
                else
                {
                    if (itemData.getOrderId() < behindItemData.getOrderId())
                    {
                        goodsList.set(i, behindItemData);
                        goodsList.set(behindItemIndex, itemData);
                    }
                }
            }
        }
        
        int orderId = 0;
        List<Control> goodsUIList = controlPanel.getControls();
        Label goodsUI;
        Goods goods;

        int goodsUICount = goodsUIList.size();
        
        for (int i = 0; i < goodsUICount; i++)
        {
            goodsUI = (Label) goodsUIList.get(i);
            goodsUI.setTag(null);
            goodsUI.setText(null);
            goodsUI.clearUIPainters();
            goodsUI.clearUIActions();
            goodsUI.clearShapes();
            if (i < goodsListSize)
            {
                goods = goodsList.get(i);
                orderId = goods.getOrderId();
                if (orderId >= idRangeMin && orderId <= idRangeMax)
                {
                    goodsUI.setTag(goods);
                    goodsUI.addUIPainter(goods, width, height, place, actionId);
                    
                    if (digitalNumberId == -1)
                    {
                        goodsUI.setText(String.valueOf(goods.getCount()));
                    }
                    else
                    {
                        goodsUI.setDigitalText(goods.getCount(), digitalNumberId);
                    }
                }
            }
        }
    }
    
    /**
     * Consumes count and shows the rest on goodsUI, blanking the label when nothing is left.
     * Callers must make sure at least count is held, as nothing here checks it.
     */
    protected void refreshGoodsControl(Goods goods, int count, Label goodsUI, short digitialNumberId)
    {
        int remain = consumeGoods(goods, count);
        if (remain == 0)
        {
            goodsUI.setTag(null);
            goodsUI.setText(null);
            goodsUI.clearUIPainters();
            goodsUI.clearUIActions();
            goodsUI.clearShapes();
        }
        else if (digitialNumberId == -1)
        {
            goodsUI.setText(String.valueOf(remain));
        }
        else
        {
            goodsUI.setDigitalText(remain, digitialNumberId);
        }
    }
    
    /**
     * Applies the goods only when at least count are held. Each actor property grows by the goods'
     * data at that index times count, then count is consumed and the rest returned. Example: 3
     * held, using 2 with data 5 at an index adds 10 there and returns 1. With too few held nothing
     * changes and the held count is returned.
     */
    protected int useGoods(Actor actor, Goods goods, int count)
    {
        int remain = 0;
        int goodsCount = goods.getCount();
        if (goodsCount >= count)
        {
            int[] propertyDatas = goods.getPropertyDatas();
            for (int i = propertyDatas.length - 1; i > -1; i--)
            {
                actor.setProperty(i, actor.propertyValues[i] + propertyDatas[i] * count);
            }

            remain = consumeGoods(goods, count);
        }
        else
        {
            remain = goodsCount;
        }

        return remain;
    }
    
    protected boolean useGoodsOnControl(Actor actor, Goods goods, int count
            , Label goodsUI, short digitalNumberId)
    {
        // The goods' own count before use, compared with what remains to tell whether any was used.
        int goodsCountBackup = goods.getCount();
        int remain = useGoods(actor, goods, count);
        
        if (remain == 0)
        {
            goodsUI.setTag(null);
            goodsUI.setText(null);
            goodsUI.clearUIPainters();
            goodsUI.clearUIActions();
            goodsUI.clearShapes();
        }
        else if (digitalNumberId == -1)
        {
            goodsUI.setText(String.valueOf(remain));
        }
        else
        {
            goodsUI.setDigitalText(remain, digitalNumberId);
        }
        
        // Example: 3 held, using 1 leaves 2, which differs from 3, so true. 1 held, using 2
        // returns 1, which equals the backup, so false. A remain of 0 blanks the label even when
        // none was held.
        if (goodsCountBackup != remain)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Lowering it below goodsCount removes nothing; it only makes addGoods refuse new stacks.
     */
    public void setGoodsCapacity(int goodsCapacity)
    {
        this.goodsCapacity = goodsCapacity;
    }
    
    /**
     * Lowering it below equipmentCount removes nothing; it only makes addEquipment and unequipItem
     * refuse.
     */
    public void setEquipCapacity(int equipCapacity)
    {
        this.equipCapacity = equipCapacity;
    }
    
    /**
     * Returns -1 without changing anything if the level is too low, or if the item it displaces
     * can't go back into a full bag. Otherwise returns slotIndex.
     */
    protected int equipToSlot(AudioChannel member, ItemStats equipStats, int slotIndex
            , Label oldEquipmentUI, ControlPanel bagControlPanel, int width, int height, int place, int actionId)
    {
        EquipmentItem equipment = equipStats.getEquipment();
        // Property 0xd is compared with the item's level limit. Failing here returns before
        // anything changes.
        if (equipment.getLimitLevel() > member.propertyValues[0xd]) // level requirement
        {
            return -1;
        }
        
        byte equipmentType = equipment.getType();
        ItemStats oldEquipment = null;
        
        // The new item leaves the bag first, without onRemoveFromBag, and its label is blanked,
        // which frees a bag entry before the displaced item goes back. Example: the bag is at 20
        // of 20; equipping from the bag drops it to 19, so the old item fits and the bag returns
        // to 20.
        clearEquipmentControl(equipStats, false, oldEquipmentUI);
        oldEquipment = member.getPutOnEquipment(equipmentType)[slotIndex];
        if (oldEquipment != null)
        {
            // The bag refuses the displaced item only when the new one didn't come from it, so
            // nothing has changed yet.
            if (!unequipToControl(member, oldEquipment, bagControlPanel, width, height, place, actionId))
            {
                return -1;
            }
        }
        // Stored only after the old item has left, so the slot ends up holding just the new
        // instance.
        member.putOnEquipments[equipmentType][slotIndex] = equipStats;
        
        int equipmentPropertyDatas[] = equipStats.getPropertyDatas();
        
        // Same property rules as unequipItem, but adding. Example: current 40, maximum 80, item
        // adds 20, so newValue is 100 and the current value becomes 40 * 100 / 80 = 50.
        for (int i = equipmentPropertyDatas.length - 1; i > -1; i--)
        {
            if (!(i >= 0xc && i <= 0x10)
                    && i != 0x0 && i != 0x2)
            {
                int newValue = member.propertyValues[i] + equipmentPropertyDatas[i];
                if (i == 0x1) // maximum of property 0: rescale property 0
                {
                    if (member.propertyValues[i] != 0)
                    {
                        member.propertyValues[0] = (int)((long)member.propertyValues[0] * newValue / member.propertyValues[i]);
                    }
                }
                else if (i == 0x3) // maximum of property 2: rescale property 2
                {
                    if (member.propertyValues[i] != 0)
                    {
                        member.propertyValues[2] = (int)((long)member.propertyValues[2] * newValue / member.propertyValues[i]);
                    }
                }
                member.setProperty(i, newValue);
            }
        }
        
        return slotIndex;
    }
    
    /**
     * Returns equipToSlot's result: the slot index used, or -1 when the equip was refused.
     */
    protected int equipItemToControl(AudioChannel member, ItemStats equipStats
            , Label oldEquipmentUI, ControlPanel bagControlPanel
            , int width, int height, int place, int actionId)
    {
        EquipmentItem equipmentItem = equipStats.getEquipment();
        // The slot comes from the member's next slot for this equipment type.
        int slot = member.getNextSlot(equipmentItem.getType());
        return equipToSlot(member, equipStats, slot, oldEquipmentUI
                , bagControlPanel, width, height, place, actionId);
    }
    
    /**
     * Charges the part's money cost from property 0x10 and adds its elements to the bag. Equipment
     * elements create itemCount new instances. Returns null, with nothing changed, when the money
     * would go below zero or the bag has no room for every element.
     */
    protected RecipeElement[] decompose(AudioChannel member, Item equipment, int compositionIndex)
    {
        GameData gameData = Game.getInstance().getGameDataAddin();
        
        // compositionIndex must be a valid index into the item's decomposition parts.
        CraftingPart compositionData = equipment.getDecompositionParts()[compositionIndex];
        int money = member.getProperty(0x10);
        int moneyLeft = money - compositionData.getMoney();
        // Each equipment instance takes a bag entry, and goods not held take a new stack.
        int goodsRoom = goodsCapacity - goodsCount;
        int equipRoom = equipCapacity - equipmentCount;
        // Example: equipCapacity 10 with 9 held and an element of 2 equipment gives equipRoom -1,
        // so nothing is decomposed.
        for (RecipeElement roomItemData : compositionData.getPartsElements())
        {
            if (roomItemData.getItemType() == 0)
            {
                equipRoom -= roomItemData.getItemCount();
            }
            else if (((Goods) gameData.getGoodsDatas()[roomItemData.getItemID()]).getCount() == 0)
            {
                goodsRoom--;
            }
        }
        // All three tests pass before money is charged or anything is added, so a refusal leaves
        // everything as it was.
        if (moneyLeft >= 0 && goodsRoom >= 0 && equipRoom >= 0)
        {
            member.setProperty(0x10, moneyLeft);
            
            RecipeElement[] elementDatas = compositionData.getPartsElements();
            for (RecipeElement compositionItemData : elementDatas)
            {
                if (compositionItemData.getItemType() == 0)
                {
                    // Each pass creates a new instance and adds it through addEquipment, which
                    // fires onAddToBag. The room check above lets each add find space.
                    for (int i = 0; i < compositionItemData.getItemCount(); i++)
                    {
                        EquipmentItem equipmentItem = (EquipmentItem) gameData.getEquipments()[compositionItemData.getItemID()];
                        ItemStats equipmentStats = equipmentItem.create();
                        addEquipment(equipmentStats);
                    }
                }
                else
                {
                    // addGoods stacks onto goods already held, fills a free slot or appends. The
                    // returned array is the part's own element array.
                    addGoods((Goods) gameData.getGoodsDatas()[compositionItemData.getItemID()], compositionItemData.getItemCount());
                }
            }
            
            return elementDatas;
        }
        
        return null;
    }
}
