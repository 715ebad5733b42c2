/*
 * Packs QChat request objects and reads the bytes back in a declared order, checking the service
 * id, command id and exact packed fields. One table test covers twenty request types; two more
 * check that null optional fields are omitted from property maps and that empty lists and maps
 * still pack an empty array or a zero count.
 */
package com.netease.nimlib.qchat.request;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.param.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class QChatRequestTest {
    private static final QChatChannelBlackWhiteType WHITE = QChatChannelBlackWhiteType.WHITE;
    private static final QChatChannelBlackWhiteType BLACK = QChatChannelBlackWhiteType.BLACK;

    /** Packs the request and reads its bytes back by layout (L long, I int, S string, P property), all of them. */
    private static String read(Request request, String layout) {
        // Reads from the start of the packed buffer, so the layout must list every field in
        // packing order.
        Unpack in = new Unpack(request.packRequest().getBuffer());
        StringBuilder out = new StringBuilder();
        for (char c : layout.toCharArray()) {
            Object v = c == 'L' ? (Object) in.popLong() : c == 'I' ? (Object) in.popInt()
                    : c == 'S' ? in.popString() : in.popProperty();
            out.append(out.length() == 0 ? "" : " ").append(v);
        }
        // Leftover bytes mean the layout is shorter than what was packed, so a request that gains
        // a field fails here too.
        assertEquals("bytes left over", 0, in.remaining());
        return out.toString();
    }

    /**
     * Arguments alternate Integer tag and String value, e.g. property(1, "1", 3, "ch") holds tag 1
     * with "1" and tag 3 with "ch".
     */
    private static Property property(Object... tagValues) {
        Property p = new Property();
        for (int i = 0; i < tagValues.length; i += 2) {
            p.putString((Integer) tagValues[i], (String) tagValues[i + 1]);
        }
        return p;
    }

    @Test
    public void everyRequestPacksItsIdsAndBody() {
        // LinkedHashMap keeps insertion order, so the priorities row can expect key 4 packed
        // before key 3.
        Map<Long, Long> priorities = new LinkedHashMap<>();
        priorities.put(4L, 40L);
        priorities.put(3L, 30L);
        // Each row holds a request, its expected command id, the read layout and the expected
        // text; e.g. the priorities row reads a long 1, a count 2, then one property per map
        // entry.
        Object[][] rows = {
            {new QChatAddChannelRoleRequest(new QChatAddChannelRoleParam(1, 2, 3)), 65, "P", "{1=1, 3=2, 4=3}"},
            {new QChatAddMemberRoleRequest(new QChatAddMemberRoleParam(1, "acc", 3)), 69, "P", "{1=1, 3=acc, 4=3}"},
            {new QChatAddMembersToServerRoleRequest(new QChatAddMembersToServerRoleParam(1, 2, Arrays.asList("z", "a"))),
                73, "LLS", "1 2 [\"z\",\"a\"]"},
            {new QChatApplyServerJoinRequest(7, "let me in"), 39, "LS", "7 let me in"},
            {new QChatCreateChannelRequest(property(1, "1", 3, "ch")), 48, "P", "{1=1, 3=ch}"},
            {new QChatCreateServerRequest(property(3, "srv")), 31, "P", "{3=srv}"},
            {new QChatCreateServerRoleRequest(new QChatCreateServerRoleParam(1, "r", QChatRoleType.CUSTOM, "i", "e", 9L)),
                61, "P", "{1=1, 3=r, 7=2, 4=i, 5=e, 9=9}"},
            {new QChatDeleteChannelRequest(5), 49, "L", "5"},
            {new QChatDeleteServerRequest(6), 32, "L", "6"},
            {new QChatDeleteServerRoleRequest(new QChatDeleteServerRoleParam(1, 2)), 62, "LL", "1 2"},
            {new QChatGetChannelBlackWhiteMembersByPageRequest(
                new QChatGetChannelBlackWhiteMembersByPageParam(1, 2, BLACK, 100, 10)), 57, "P", "{1=1, 2=2, 3=2, 4=100, 5=10}"},
            {new QChatGetChannelBlackWhiteMembersRequest(
                new QChatGetExistingChannelBlackWhiteMembersParam(1, 2, WHITE, Arrays.asList("z", "a"))),
                59, "P", "{1=1, 2=2, 3=1, 4=[\"z\",\"a\"]}"},
            {new QChatGetChannelBlackWhiteRolesByPageRequest(
                new QChatGetChannelBlackWhiteRolesByPageParam(1, 2, WHITE, 100, 10)), 55, "P", "{1=1, 2=2, 3=1, 4=100, 5=10}"},
            {new QChatGetChannelBlackWhiteRolesRequest(
                new QChatGetExistingChannelBlackWhiteRolesParam(1, 2, BLACK, Arrays.asList(9L, 3L))),
                58, "P", "{1=1, 2=2, 3=2, 4=[9,3]}"},
            {new QChatGetChannelMembersByPageRequest(new QChatGetChannelMembersByPageParam(1, 2, 100, 10)),
                53, "P", "{1=1, 2=2, 3=100, 4=10}"},
            {new QChatUpdateServerMemberInfoRequest(property(1, "1", 4, "nick")), 45, "P", "{1=1, 4=nick}"},
            {new QChatUpdateServerRequest(property(1, "1", 3, "new")), 33, "P", "{1=1, 3=new}"},
            {new QChatUpdateServerRolePrioritiesRequest(new QChatUpdateServerRolePrioritiesParam(1, priorities)),
                80, "LIPP", "1 2 {2=4, 7=40} {2=3, 7=30}"},
            {new QChatUpdateServerRoleRequest(new QChatUpdateServerRoleParam(1, 2, "n", "i", "x",
                Collections.singletonMap(3, 1), 5L)), 63, "P", "{1=1, 2=2, 3=n, 4=i, 5=x, 6={\"3\":1}, 7=5}"},
            {new QChatUpdateSystemNotificationRequest(property(1, "up"), property(2, "msg")), 22, "PP", "{1=up} {2=msg}"},
        };
        // Pins the row count, so a dropped row fails the test.
        assertEquals(20, rows.length);
        for (Object[] row : rows) {
            Request request = (Request) row[0];
            String name = request.getClass().getSimpleName();
            // Every request in the table must use service id 24; the class name labels any failed
            // assertion.
            assertEquals(name, 24, request.getServiceId());
            assertEquals(name, (int) (Integer) row[1], request.getCommandId());
            assertEquals(name, row[3], read(request, (String) row[2]));
        }
    }

    @Test
    public void nullOptionalsAreLeftOutAndNullPostscriptIsEmpty() {
        // With EVERYONE and null optionals only tags 1, 3 and 7 are packed, and the role type
        // packs as 1 where CUSTOM packed 2.
        assertEquals("{1=1, 3=r, 7=1}", read(new QChatCreateServerRoleRequest(
                new QChatCreateServerRoleParam(1, "r", QChatRoleType.EVERYONE, null, null, null)), "P"));
        // Even with every optional null, tag 6 is packed, as the empty JSON object {}.
        assertEquals("{1=1, 2=2, 6={}}", read(new QChatUpdateServerRoleRequest(
                new QChatUpdateServerRoleParam(1, 2, null, null, null, null, null)), "P"));
        // A null page limit drops only tag 5.
        assertEquals("{1=1, 2=2, 3=1, 4=100}", read(new QChatGetChannelBlackWhiteMembersByPageRequest(
                new QChatGetChannelBlackWhiteMembersByPageParam(1, 2, WHITE, 100, null)), "P"));
        assertEquals("{1=1, 2=2, 3=2, 4=100}", read(new QChatGetChannelBlackWhiteRolesByPageRequest(
                new QChatGetChannelBlackWhiteRolesByPageParam(1, 2, BLACK, 100, null)), "P"));
        assertEquals("{1=1, 2=2, 3=100}", read(new QChatGetChannelMembersByPageRequest(
                new QChatGetChannelMembersByPageParam(1, 2, 100, null)), "P"));
        // A null second argument packs as an empty string, so the read text ends with the
        // separating space.
        assertEquals("7 ", read(new QChatApplyServerJoinRequest(7, null), "LS"));
    }

    @Test
    public void emptyListsSendEmptyArraysAndEmptyMapACountOfZero() {
        // An empty account list packs as the JSON text [], not as an absent field.
        assertEquals("1 2 []", read(new QChatAddMembersToServerRoleRequest(
                new QChatAddMembersToServerRoleParam(1, 2, Collections.<String>emptyList())), "LLS"));
        assertEquals("{1=1, 2=2, 3=1, 4=[]}", read(new QChatGetChannelBlackWhiteMembersRequest(
                new QChatGetExistingChannelBlackWhiteMembersParam(1, 2, WHITE, Collections.<String>emptyList())), "P"));
        assertEquals("{1=1, 2=2, 3=1, 4=[]}", read(new QChatGetChannelBlackWhiteRolesRequest(
                new QChatGetExistingChannelBlackWhiteRolesParam(1, 2, WHITE, Collections.<Long>emptyList())), "P"));
        // An empty map packs only a zero count and no properties, so layout LI consumes every
        // byte.
        assertEquals("1 0", read(new QChatUpdateServerRolePrioritiesRequest(
                new QChatUpdateServerRolePrioritiesParam(1, Collections.<Long, Long>emptyMap())), "LI"));
    }
}
