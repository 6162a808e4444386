/*
 * Feeds API section JSON through Gson into SSMapper.toSections and checks the resulting
 * SectionUiModels. One test covers how a section's display type, link type, show-more id and
 * entitlements come out; the other covers which tiles are kept and which fields a tile takes from
 * its section and which from itself.
 */
package com.welmeren.common.data.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SSMapperTest {

    private static List<SectionUiModel> map(String json) {
        // Gson's fromJson on a String reads leniently, which lets the test JSON use single quotes
        // and bare keys; the anonymous TypeToken keeps the generic List<Section<Tile>> type.
        List<Section<Tile>> sections = new Gson().fromJson(json, new TypeToken<List<Section<Tile>>>() {
        }.getType());
        return SSMapper.toSections(sections);
    }

    @Test
    public void sectionsTakeDisplayAndLinkTypeFromTheApi() {
        List<SectionUiModel> lone = map("[{id:'g', title:'Grid', displayType:'small_grid', image_type:'16:9', tiles:[]}]");
        // The same small_grid section, alone in the list, is expected as LARGE_ROW, while the
        // first of the three sections below keeps SMALL_GRID.
        assertEquals(DisplayType.LARGE_ROW, lone.get(0).getDisplayType());

        List<SectionUiModel> sections = map("[{id:'g', displayType:'small_grid', image_type:'16:9', tiles:[]},"
                + "{id:'r', title:'Films', displayType:'large_row', image_type:'2:3', type:'series',"
                + " entitlements:['premium'], showAll:'section/r', tiles:[]},"
                + "{id:'c', displayType:'channel', image_type:'16:9', type:'channel', tiles:[]}]");
        assertEquals(DisplayType.SMALL_GRID, sections.get(0).getDisplayType());
        // large_row with image_type 2:3 becomes the LARGE_ROW_2x3 variant.
        assertEquals(DisplayType.LARGE_ROW_2x3, sections.get(1).getDisplayType());
        // The API type field shows up both through getType and through getLinkType; a section
        // without one gets NOT_PROVIDED.
        assertEquals(LinkType.SERIES, sections.get(1).getType());
        assertEquals("section/r", sections.get(1).getShowMoreId());
        assertEquals("premium", sections.get(1).getEntitlements().get(0));
        assertEquals(LinkType.CHANNEL, sections.get(2).getLinkType());
        assertEquals(LinkType.NOT_PROVIDED, sections.get(0).getLinkType());
    }

    @Test
    public void tilesAreMappedByTypeAndSection() {
        List<SectionUiModel> sections = map("[{id:'ch1', title:'Channel One', displayType:'carousel', image_type:'16:9', tiles:["
                + "{id:'h', type:'hyperlink', asset_type:''},"
                + "{id:'p', type:'PROGRAMME', asset_type:'video', title:'News', episode:'3a'},"
                + "{id:'l', type:'LIVE', asset_type:'video', title:'Now', channel_name:'One', channelTitle:'Channel 1',"
                + " episodeTitle:'Evening news', episode:'4', entitlements:['free']}]}]");

        List<TileItemUiModel> tiles = sections.get(0).getTiles();
        // Three tiles go in and two come out: the hyperlink tile with an empty asset_type is
        // dropped, and the other two keep their order.
        assertEquals(2, tiles.size());

        TileItemUiModel programme = tiles.get(0);
        assertEquals(TileType.PROGRAMME, programme.getTileType());
        // A programme tile takes its channel id and playlist from the enclosing section's id and
        // title.
        assertEquals("ch1", programme.getChannelId());
        assertEquals("Channel One", programme.getPlaylist());
        assertEquals("3a", programme.getEpisode());
        // An episode that is not a whole number, like 3a, is kept as text and leaves the episode
        // number null.
        assertNull(programme.getEpisodeNumber());

        TileItemUiModel live = tiles.get(1);
        // The live tile gets no channel id from its section, its title from episodeTitle rather
        // than title, its channel name from channelTitle rather than channel_name, and episode '4'
        // parsed to the number 4.
        assertNull(live.getChannelId());
        assertEquals("Evening news", live.getTitle());
        assertEquals("Channel 1", live.getChannelName());
        assertEquals(Integer.valueOf(4), live.getEpisodeNumber());
        assertEquals("free", live.getEntitlements().get(0));
    }
}
